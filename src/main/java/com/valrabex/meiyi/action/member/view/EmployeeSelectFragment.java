/*
 * Shows a dialog that searches employees by a key of at most 11 characters and hands the chosen
 * one to other screens. Pad taps and typing meet in the StringBuilder member: pad keys edit it and
 * write it back into mEditSearch, and the text watcher reloads it from whatever the field holds. A
 * search can start from tv_right, the search icon or the keyboard's search action, and posts sid
 * and key to the server. showContentView fills the result list, and tapping a result posts a
 * SelectedEmployeeEvent with types and closes the dialog.
 */
package com.valrabex.meiyi.action.member.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.adapter.MatchEmployeeInfoAdapter;
import com.valrabex.meiyi.action.cash.adapter.SettlementAdapter;
import com.valrabex.meiyi.action.member.bean.EmployeeBean;
import com.valrabex.meiyi.action.member.event.SelectedEmployeeEvent;
import com.valrabex.meiyi.action.member.vo.GetEmployeeListVo;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Dialog for finding an employee. The key can be typed or entered on the number pad. Tapping a
 * match posts a SelectedEmployeeEvent that carries types, then closes the dialog.
 */
public class EmployeeSelectFragment extends MvpDialogFragment<MvpBasePresenter> implements FamiliarRecyclerView.OnItemClickListener {
    @Bind(R.id.relDismiss)
    RelativeLayout mRelDismiss;
    @Bind(R.id.editSearch)
    EditText mEditSearch;
    @Bind(R.id.imgSearch)
    ImageView mImgSearch;
    @Bind(R.id.member_recyclerView)
    FamiliarRecyclerView mMemberRecyclerView;
    @Bind(R.id.num_recyclerView)
    FamiliarRecyclerView mNumMemberRecyclerView;
    @Bind(R.id.tv_left)
    TextView mTvLeft;
    @Bind(R.id.tv_right)
    TextView mTvRight;

    private Activity mActivity;
    private SettlementAdapter mSettlementAdapter;
    /**
     * Pad labels in display order, index-aligned with the positions that onItemClick receives.
     */
    private List<String> mList;
    /**
     * Reused by every search, so each search overwrites key and, when present, sid.
     */
    private ArrayMap<String, Serializable> mParams = new ArrayMap<>();
    /**
     * Current search text, shared between the pad and mEditSearch.
     */
    private StringBuilder member = new StringBuilder();
    private String searchText;
    private InputMethodManager imm;
    private MatchEmployeeInfoAdapter matchEmployeeAdapter;
    /**
     * Read from the arguments in initView and passed unchanged in each SelectedEmployeeEvent.
     */
    public int types;


    /**
     * Empty arguments, so types reads as the default 0.
     */
    public static EmployeeSelectFragment newInstance(){
        EmployeeSelectFragment fragment = new EmployeeSelectFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static EmployeeSelectFragment newInstance(int types){
        EmployeeSelectFragment fragment = new EmployeeSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("types",types);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.select_employee_dialog;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        types =  getArguments().getInt("types",0);
        setListener();
        mNumMemberRecyclerView.setOnItemClickListener(this);
    }

    private void setListener() {
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Treats the keyboard's search action or a hardware search key as a tap on tv_right, so
        // keyboard searches get the same checks as onClick; returning true consumes the event.
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    mTvRight.performClick();
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                    return true;
                }
                return false;
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reloads member after every edit, including the setText done by onItemClick, so
                // the buffer and the field never drift; the cursor is then put at the end so pad
                // input keeps appending visibly.
                member.setLength(0);
                member.append(s.toString());
                mEditSearch.setSelection(s.length());
            }
        });
    }


    /**
     * Only the first result builds the adapter, empty view and item click handler; later searches
     * just replace the data with setNewData, so the handler and empty view carry over.
     */
    @Override
    public void showContentView(final String url, BaseVo dataVo) {
        GetEmployeeListVo getEmployeeListVo = (GetEmployeeListVo) dataVo;
        if (matchEmployeeAdapter == null){
            matchEmployeeAdapter = new MatchEmployeeInfoAdapter(getEmployeeListVo.getData());
            View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) mMemberRecyclerView.getParent(), false);
            ImageView image = (ImageView) emptyView.findViewById(R.id.imgEmpty);
            image.setImageResource(R.drawable.not_available);
            // Sizes the empty-state image and the gap above the message through AutoUtils so they
            // scale with screen width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AutoUtils.getPercentWidthSize(60), AutoUtils.getPercentWidthSize(60));
            image.setLayoutParams(params);
            TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tvEmpty);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.topMargin = AutoUtils.getPercentWidthSize(30);
            tvEmpty.setLayoutParams(params2);
            tvEmpty.setText("没有找到匹配的员工！");

            matchEmployeeAdapter.setEmptyView(emptyView);
            mMemberRecyclerView.setAdapter(matchEmployeeAdapter);
            matchEmployeeAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // Posts the tapped employee with types on the default EventBus, then dismisses
                    // with state loss allowed so closing does not fail if the state is already
                    // saved.
                    EmployeeBean employeeBean = matchEmployeeAdapter.getItem(i);
                    EventBus.getDefault().post(new SelectedEmployeeEvent(employeeBean,types));
                    ToastUtil.showShort("添加成功！");
                    dismissAllowingStateLoss();
                }
            });
        }else{
            matchEmployeeAdapter.setNewData(getEmployeeListVo.getData());
        }
    }

    @OnClick({R.id.relDismiss, R.id.imgSearch, R.id.tv_left, R.id.tv_right})
    void onClick(View view){
        switch (view.getId()){
            case R.id.relDismiss:
                dismissAllowingStateLoss();
                break;
            case R.id.imgSearch:
                // The search icon reuses tv_right's handling instead of running its own search.
                mTvRight.performClick();
                break;
            case R.id.tv_right:
                // The trimmed text is checked: empty or longer than 11 characters only shows a
                // toast and sends nothing. For example, "13800001111" (11 characters) is sent,
                // while a 12-digit key is refused.
                searchText = mEditSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchText)){
                    ToastUtil.showShort("搜索内容不能为空");
                }else if (searchText.length()>11){
                    ToastUtil.showShort("搜索内容长度不能大于11字");
                }else {
                    // sid is put only when the application has one; if it has none, a sid left
                    // from an earlier search stays in mParams.
                    if(MainApplication.getInstance().getSid()!=null) mParams.put("sid",MainApplication.getInstance().getSid());
                    mParams.put("key",searchText);
                    presenter.postData("meiyi-web/api/findspanemp.ed", mParams,GetEmployeeListVo.class);
                }
                break;
            case R.id.tv_left:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Builds 12 pad keys: 1 to 9, then ".", "0" and an empty key that onItemClick treats as
        // backspace.
        mList = new ArrayList<>();
        for (int i = 1;i<10;i++){
            mList.add(String.valueOf(i));
        }
        mList.add(".");
        mList.add("0");
        mList.add("");

        mSettlementAdapter = new SettlementAdapter(getActivity(),mList);
        mSettlementAdapter.setType(1);

        mNumMemberRecyclerView.setAdapter(mSettlementAdapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onItemClick(FamiliarRecyclerView parent, View view, int position) {
        if (parent.getId()==R.id.num_recyclerView){
            if (!TextUtilsExpand.isEmpty(mList.get(position))) {
                member.append(mList.get(position));
            } else {
                // The empty key acts as backspace
                if(member.length() > 0) {
                    member.setLength(member.length() - 1);
                }
            }
            mEditSearch.setText(member.toString());
        }
    }
}
