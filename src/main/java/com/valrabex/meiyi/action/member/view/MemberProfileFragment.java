/*
 * Shows a customer's profile in a dialog: consumption statistics, the customer's labels,
 * recommended labels that can be selected, and a paged list of pending service tasks. loadData
 * sends three requests through the presenter, and each reply comes back to showContentView, which
 * picks a process method by matching the request path. Picking recommended labels updates a count
 * badge. The cart button turns each selected label into a ProductBean, posts it on the default
 * EventBus and closes the dialog. The page and total fields drive paging of the task list through
 * onLoadMoreRequested.
 */
package com.valrabex.meiyi.action.member.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.bean.ProductBean;
import com.valrabex.meiyi.action.member.adapter.ProfileLabelAdapter;
import com.valrabex.meiyi.action.member.adapter.RecommendLabelAdapter;
import com.valrabex.meiyi.action.member.adapter.StepAdapter;
import com.valrabex.meiyi.action.member.vo.GroupVo;
import com.valrabex.meiyi.action.member.vo.RecommendLabelVo;
import com.valrabex.meiyi.action.member.vo.TaskVo;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.RequestParams;
import com.valrabex.mvp.view.MvpDialogFragment;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the load-more callback so the task adapter can ask this fragment for the next page.
 */
public class MemberProfileFragment extends MvpDialogFragment<MvpBasePresenter> implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.tv_average)
    TextView tvAverage;
    @Bind(R.id.tv_long)
    TextView tvLong;
    @Bind(R.id.tv_recent)
    TextView tvRecent;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.label_recyclerView)
    FamiliarRecyclerView labelRecyclerView;
    @Bind(R.id.edit_recyclerView)
    FamiliarRecyclerView editRecyclerView;
    @Bind(R.id.step_recyclerView)
    FamiliarRecyclerView stepRecyclerView;

    private RecommendLabelAdapter recommendLabelAdapter;
    private StepAdapter stepAdapter;
    private ProfileLabelAdapter profileLabelAdapter;

    /**
     * One-based page of the task list last requested; reset to 1 in loadData and raised in
     * onLoadMoreRequested.
     */
    private int page;
    /**
     * Task count the server reports, compared with how many rows the adapter already holds.
     */
    private int total;
    /**
     * Customer code taken from the arguments and sent with every request.
     */
    private int code;

    public static MemberProfileFragment newInstance(int code) {
        MemberProfileFragment memberProfileFragment = new MemberProfileFragment();
        Bundle bundle = new Bundle();
        // The int is stored boxed as an Integer, which lets getInt in initView read it back.
        bundle.putSerializable("customercode", code);
        memberProfileFragment.setArguments(bundle);
        return memberProfileFragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_member_profile;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // The dialog size is applied on each resume, with both dimensions converted by AutoUtils
        // into screen-relative pixels.
        window.setLayout(AutoUtils.getPercentWidthSize(944), AutoUtils.getPercentHeightSize(620));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        code = getArguments().getInt("customercode");
        recommendLabelAdapter = new RecommendLabelAdapter();
        editRecyclerView.setAdapter(recommendLabelAdapter);
        recommendLabelAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicking a row toggles its selection and then shows the new selected count on
                // the badge.
                RecommendLabelVo.RowsBean info = recommendLabelAdapter.getItem(position);
                recommendLabelAdapter.toggleSelection(info);
                refreshNum(recommendLabelAdapter.getSelectedCount());
            }
        });
        recommendLabelAdapter.setEmptyView(getEmptyView(editRecyclerView));
        // Starts with the badge hidden, since nothing is selected yet.
        refreshNum(0);
        profileLabelAdapter = new ProfileLabelAdapter();
        labelRecyclerView.setAdapter(profileLabelAdapter);
        profileLabelAdapter.setEmptyView(getEmptyHorizontalView(labelRecyclerView));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        getGroup();
        // page must be 1 before getTaskList so the reply takes the first-page branch in
        // processTaskData and builds the adapter.
        page = 1;
        getRecommendLabel(page);
        page = 1;
        getTaskList(page);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Replies are routed by a substring of the request path, and each cast relies on the class
        // passed to postData for that same path.
        if (url.contains("meiyi-web/api/customergrouplist.ed")) {
            processCustomerGroup((GroupVo) dataVo);
        } else if (url.contains("meiyi-web/api/customergrouprecommendlist.ed")) {
            processRecommend((RecommendLabelVo) dataVo);
        } else if (url.contains("meiyi-web/api/toDoTaskList.ed")) {
            processTaskData((TaskVo) dataVo);
        }
    }

    private void getGroup() {
        presenter.setNeedDialog(false);
        // Sends the session id and customer code; the reply fills both the statistics and the
        // profile labels.
        presenter.postData("meiyi-web/api/customergrouplist.ed",
                new RequestParams().putSid().put("customercode", code).get(), GroupVo.class);
    }

    private void getRecommendLabel(int page) {
        presenter.setNeedDialog(false);
        // Only the page passed in is fetched, 20 rows at most, and processRecommend replaces the
        // list rather than appending.
        presenter.postData("meiyi-web/api/customergrouprecommendlist.ed",
                new RequestParams().put("page", page).put("rows", 20).put("customercode", code)
                        .putSid().get(), RecommendLabelVo.class);
    }

    private void getTaskList(int page) {
        // The task list is the only request of the three that sets the presenter's dialog flag to
        // true.
        presenter.setNeedDialog(true);
        presenter.postData("meiyi-web/api/toDoTaskList.ed",
                new RequestParams().put("tasktype", "servicelog").putSid().put("page", page).put("rows", 20)
                        .put("taskstate", 1).put("customercode", code).get(), TaskVo.class);
    }

    private void processCustomerGroup(GroupVo dataVo) {
        // Example: consumefrequency 7 gives "平均每7天发生消费" with "7" highlighted.
        tvAverage.setText(getMiddleSpan("平均每", dataVo.consumefrequency + "", "天发生消费"));
        tvLong.setText(getMiddleSpan("最长", dataVo.maxdayinterval + "", "天未消费"));
        tvRecent.setText(getMiddleSpan("最近消费", dataVo.lastconsumetonowdaynum + "", "天前"));
        profileLabelAdapter.setNewData(dataVo.rows);
    }

    private void processRecommend(RecommendLabelVo dataVo) {
        recommendLabelAdapter.setNewData(dataVo.rows);
    }

    private void processTaskData(TaskVo dataVo) {
        // A null reply is ignored and leaves the list as it was.
        if (dataVo != null) {
            total = dataVo.total;
            // On the first page the adapter is built, and load-more is opened with a page size of
            // 20 to match the rows parameter. Later pages are appended to the existing adapter.
            if (page == 1) {
                stepAdapter = new StepAdapter(dataVo.taskList);
                stepAdapter.setEmptyView(getEmptyView(stepRecyclerView));
                stepRecyclerView.setAdapter(stepAdapter);
                stepAdapter.openLoadAnimation();
                stepAdapter.openLoadMore(20, true);
                stepAdapter.setOnLoadMoreListener(this);
            } else {
                stepAdapter.notifyDataChangedAfterLoadMore(dataVo.taskList, true);
            }
        }
    }

    @OnClick({R.id.relDismiss, R.id.ll_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relDismiss:
                dismissAllowingStateLoss();
                break;
            case R.id.ll_car:
                // With nothing selected the click does nothing and the dialog stays open.
                if (recommendLabelAdapter.getSelectedCount() > 0)
                    addProductCart();
                break;
        }
    }

    // Highlights the middle text with an orange color and a larger size.
    public SpannableStringBuilder getMiddleSpan(String startTxt, String middleTxt, String endTxt) {
        String sumTxt = String.format("%1$s%2$s%3$s", startTxt, middleTxt, endTxt);
        SpannableStringBuilder sp = new SpannableStringBuilder(sumTxt);
        // The highlight covers just the middle part. With "最长" and "15", characters 2 to 4 are
        // colored orange and drawn at 18dip.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#E99235")),
                startTxt.length(),
                startTxt.length() + middleTxt.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(18, true),
                startTxt.length(),
                startTxt.length() + middleTxt.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }

    private View getEmptyView(FamiliarRecyclerView recyclerView) {
        // The parent is passed only for layout params; attachToRoot is false so the adapter can
        // place the view itself.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recyclerView.getParent(), false);
        return emptyView;
    }

    private View getEmptyHorizontalView(FamiliarRecyclerView recyclerView) {
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_empty_horizontal, (ViewGroup) recyclerView.getParent(), false);
        return emptyView;
    }

    /**
     * Footer shown once all tasks are loaded.
     */
    private View getStopView(FamiliarRecyclerView recyclerView) {
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_stop_loading, (ViewGroup) recyclerView.getParent(), false);
        return emptyView;
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting defers the work to the view's message queue, so it runs after the adapter's
        // callback has returned.
        stepRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // With total 45 and 40 rows loaded, page goes from 2 to 3 and is requested. With
                // 45 loaded, paging stops and the stop footer replaces any existing footer.
                if (total > stepAdapter.getData().size())
                    getTaskList(++page);
                else {
                    stepAdapter.notifyDataChangedAfterLoadMore(false);
                    stepAdapter.removeAllFooterView();
                    stepAdapter.addFooterView(getStopView(stepRecyclerView));
                }
            }
        });
    }

    /**
     * The parameter is the selection count and hides the total field inside this method. Zero or a
     * negative value hides the badge.
     */
    private void refreshNum(int total) {
        if (total > 0) {
            tvNum.setText("" + total);
            tvNum.setVisibility(View.VISIBLE);
        } else {
            tvNum.setVisibility(View.GONE);
        }
    }

    private void addProductCart() {
        List<RecommendLabelVo.RowsBean> selection = recommendLabelAdapter.getSelection();
        // Each selected label becomes one ProductBean with quantity 1, sale price equal to item
        // price and stock 0. Each bean is posted as its own event, so a subscriber receives one
        // event per label.
        for (int i = 0; i < selection.size(); i++) {
            RecommendLabelVo.RowsBean info = selection.get(i);
            ProductBean goodsInfo = new ProductBean();
            goodsInfo.setItemcode("" + info.itemcode);
            goodsInfo.setItemprice(info.itemprice);
            goodsInfo.setSaleprice(info.itemprice);
            goodsInfo.setItemname(info.itemname);
            goodsInfo.setQty(1);
            goodsInfo.setProjectcount(1);
            goodsInfo.setStocknum(0);
            EventBus.getDefault().post(goodsInfo);
        }
        // The dialog closes only after every selected item has been posted.
        dismissAllowingStateLoss();
    }

}
