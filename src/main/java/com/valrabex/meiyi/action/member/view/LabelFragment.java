/*
 * Edits the tags of one member, identified by the int code given to newInstance, in a dialog with
 * two lists: editLabelAdapter holds the member's tags, and labelAdapter holds every tag, with
 * isSelected marking the ones the member has. Loading is chained: loadData requests the member's
 * tags, and only their arrival triggers the request for all tags, so processAllTag can mark
 * matches against the member list. Tapping a tag in the full list toggles it into or out of the
 * member list, and removing one from the member list clears its mark. Save sends the ids from
 * editLabelAdapter.getTagId in one batch, then posts RefreshMemberDetail and closes.
 */
package com.valrabex.meiyi.action.member.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.adapter.EditLabelAdapter;
import com.valrabex.meiyi.action.member.adapter.LabelAdapter;
import com.valrabex.meiyi.action.member.event.RefreshMemberDetail;
import com.valrabex.meiyi.action.member.vo.MemberTagChildVo;
import com.valrabex.meiyi.action.member.vo.MemberTagVo;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.RequestParams;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @类名： LabelFragment
 * @备注：标签管理
 */
public class LabelFragment extends MvpDialogFragment<MvpBasePresenter> {

    @Bind(R.id.edit_recyclerView)
    FamiliarRecyclerView editRecyclerView;
    @Bind(R.id.label_recyclerView)
    FamiliarRecyclerView labelRecyclerView;
    @Bind(R.id.et_label)
    EditText etLabel;
    /**
     * Member code read from the arguments; it is sent as customercode with every member-specific
     * request.
     */
    private int code;
    private EditLabelAdapter editLabelAdapter;
    private LabelAdapter labelAdapter;

    public static LabelFragment newInstance(int code) {
        LabelFragment fragment = new LabelFragment();
        Bundle args = new Bundle();
        // The int is boxed and stored as a Serializable, and getInt in initView still reads it
        // back because the stored value is an Integer.
        args.putSerializable("code", code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_label;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size is set in onResume, once the dialog window exists; both sizes are scaled
        // through AutoUtils percentage helpers.
        Window window = getDialog().getWindow();
        //这里设置宽高生效
        window.setLayout(AutoUtils.getPercentWidthSize(944), AutoUtils.getPercentHeightSize(624));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        getMemberTag();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        code = getArguments().getInt("code");
        initAdapter();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Dispatches on the request path. Each cast relies on the matching post asking for that
        // class: MemberTagVo for both tag lists, MemberTagChildVo for addTag.
        if (url.contains("meiyi-web/api/selectAllTag.ed")) {
            processAllTag((MemberTagVo) dataVo);
        } else if (url.contains("meiyi-web/api/listCustomerTag.ed")) {
            processMemberTag((MemberTagVo) dataVo);
        } else if (url.contains("meiyi-web/api/batchSaveCustomerTag.ed")) {
            EventBus.getDefault().post(new RefreshMemberDetail());
            dismissAllowingStateLoss();
        } else if (url.contains("meiyi-web/api/addTag.ed")) {
            processAddTag((MemberTagChildVo) dataVo);
        }
    }

    @OnClick({R.id.relDismiss, R.id.ll_add_label, R.id.tvClose, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relDismiss:
            case R.id.tvClose:
                dismissAllowingStateLoss();
                break;
            case R.id.ll_add_label:
                // The trimmed text must be non-empty and must not already be in the full list, as
                // judged by labelAdapter.isExitTag, before addTag is sent.
                String tag = etLabel.getText().toString().trim();
                if (TextUtils.isEmpty(tag))
                    ToastUtil.showShort("请输入标签");
                else if (labelAdapter.isExitTag(tag))
                    ToastUtil.showShort("标签不能重复");
                else
                    addTag(tag);
                break;
            case R.id.tvSave:
                // An empty id string stops the save and shows the same prompt as an empty label.
                String tagId = editLabelAdapter.getTagId();
                if (TextUtils.isEmpty(tagId))
                    ToastUtil.showShort("请输入标签");
                else
                    insertMemberTag(tagId);
                break;
        }
    }

    /**
     * 获取全部标签
     */
    private void getAllTag() {
        // Sent without a progress dialog and without customercode. It is reached only from
        // processMemberTag and processAddTag, so it always follows another request.
        presenter.setNeedDialog(false);
        presenter.postData("meiyi-web/api/selectAllTag.ed", new RequestParams().putSid().get(), MemberTagVo.class);
    }

    /**
     * 获取会员标签
     */
    private void getMemberTag() {
        presenter.setNeedDialog(true);
        presenter.postData("meiyi-web/api/listCustomerTag.ed"
                , new RequestParams().putSid().put("customercode", code).get(), MemberTagVo.class);
    }

    /**
     * 添加标签
     */
    private void addTag(String tagName) {
        presenter.setNeedDialog(true);
        presenter.postData("meiyi-web/api/addTag.ed"
                , new RequestParams().putSid().put("customercode", code).put("tagname", tagName).get(), MemberTagChildVo.class);
    }

    /**
     * 批量保存标签
     */
    private void insertMemberTag(String tagId) {
        presenter.setNeedDialog(true);
        presenter.postData("meiyi-web/api/batchSaveCustomerTag.ed"
                , new RequestParams().putSid().put("customercode", code).put("tagids", tagId).get(), MemberTagVo.class);
    }

    /**
     * 处理会员标签
     *
     * @param dataVo data
     */
    private void processMemberTag(MemberTagVo dataVo) {
        // Either way the full list is fetched next, so the marking in processAllTag sees whatever
        // this step left in editLabelAdapter.
        if (dataVo.data != null && dataVo.data.size() > 0)
            editLabelAdapter.setNewData(dataVo.data);
        else
            editLabelAdapter.setEmptyView(getEmptyView(editRecyclerView));
        getAllTag();
    }

    /**
     * 处理全部标签
     *
     * @param dataVo data
     */
    private void processAllTag(MemberTagVo dataVo) {
        List<MemberTagChildVo> memberTagData = editLabelAdapter.getData();
        // Marks each tag of the full list whose tagid appears in the member list, comparing ids
        // rather than objects. Example: member tags 3 and 7 against a full list of 1, 3, 5 and 7
        // mark 3 and 7 as selected.
        if (memberTagData != null && dataVo != null) {
            for (MemberTagChildVo tagNew : dataVo.data)
                for (MemberTagChildVo tagOld : memberTagData)
                    if (tagNew.tagid == tagOld.tagid)
                        tagNew.isSelected = true;
            labelAdapter.setNewData(dataVo.data);
        } else {
            // Reached when the response or the member data is null; the full list then shows the
            // empty layout.
            labelAdapter.setEmptyView(getEmptyView(labelRecyclerView));
        }
    }

    /**
     * 添加标签时响应
     *
     * @param dataVo data
     */
    private void processAddTag(MemberTagChildVo dataVo) {
        // Reloads the full list and adds the returned tag to the member list, so the new tag can
        // appear in both.
        getAllTag();
        editLabelAdapter.addTag(dataVo);
    }

    private void initAdapter() {
        editLabelAdapter = new EditLabelAdapter();
        editRecyclerView.setAdapter(editLabelAdapter);
        editLabelAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removing a tag from the member list also unmarks the same tagid in the full
                // list, keeping the two lists in step.
                MemberTagChildVo item = editLabelAdapter.getItem(position);
                editLabelAdapter.removeTag(item);
                refreshAllTag(item.tagid);
            }
        });

        labelAdapter = new LabelAdapter(false);
        labelRecyclerView.setAdapter(labelAdapter);
        labelAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MemberTagChildVo item = labelAdapter.getItem(position);
                // Flips the mark and mirrors it into the member list: selecting adds the tag,
                // unselecting removes it. notifyDataSetChanged redraws the full list so the new
                // mark shows.
                item.isSelected = !item.isSelected;
                labelAdapter.notifyDataSetChanged();
                if (item.isSelected)
                    editLabelAdapter.addTag(item);
                else
                    editLabelAdapter.removeTag(item);
            }
        });
    }

    /**
     * 在全部标签中取消被删除标签的选中状态
     *
     * @param tagId id
     */
    private void refreshAllTag(int tagId) {
        List<MemberTagChildVo> data = labelAdapter.getData();
        if (data != null) {
            compareTag(data, tagId, false);
            labelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 比较标签状态
     *
     * @param list      集合
     * @param tagId     标签id
     * @param isChecked 是否选中
     */
    private void compareTag(List<MemberTagChildVo> list, int tagId, boolean isChecked) {
        // Sets every entry with this tagid to isChecked, not only the first one found.
        for (MemberTagChildVo p : list)
            if (p.tagid == tagId)
                p.isSelected = isChecked;
    }

    /**
     * 空状态
     *
     * @return 视图
     */
    private View getEmptyView(FamiliarRecyclerView recyclerView) {
        // Inflated against the list's parent for layout parameters but not attached, because
        // attachToRoot is false; setEmptyView then receives the view.
        return getActivity().getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recyclerView.getParent(), false);
    }
}
