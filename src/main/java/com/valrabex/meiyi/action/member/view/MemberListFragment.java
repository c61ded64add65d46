/*
 * Shows a paged member list in a recycler view, filtered by the member type and optional search
 * text from its arguments. loadData and each MemberListEvent reset to page 1 and post a request
 * through the presenter. showContentView passes the reply to setDataList, which builds the adapter
 * on the first reply and then replaces or appends data depending on mPage. Load-more requests
 * raise mPage while the reported total exceeds the loaded rows; otherwise they end paging with a
 * stop-loading footer. Tapping a row posts a StartMemberFragmentEvent carrying a detail fragment
 * for that member.
 */
package com.valrabex.meiyi.action.member.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.adapter.MemberAdapter;
import com.valrabex.meiyi.action.member.bean.MemberBean;
import com.valrabex.meiyi.action.member.event.MemberListEvent;
import com.valrabex.meiyi.action.member.event.StartMemberFragmentEvent;
import com.valrabex.meiyi.action.member.vo.GetMemberListVo;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpFragment;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemberListFragment extends MvpFragment<MvpBasePresenter> implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recyclerView)
    FamiliarRecyclerView mRecyclerView;
    private MemberAdapter mMemberAdapter;
    /**
     * One-based page sent with each request. setDataList reads it to choose between replacing and
     * appending rows.
     */
    private int mPage = 1;
    private String memberType;
    private int position;
    private String search;
    /**
     * Member count reported by the last reply, compared with the loaded rows to decide whether
     * another page exists.
     */
    private int total;

    /**
     * 全部会员
     */
    public final static String ALL = "all";
    /**
     * 近日生日
     */
    public final static String RECENTLY = "recently";
    /**
     * 今日新增
     */
    public final static String NOWDAY = "nowday";
    /**
     * 今日消费
     */
    public final static String NOWEXPENSE = "nowexpense";
    /**
     * 搜索关键字
     */
    public final static String SEARCH = "search";

    /**
     * Values are kept in the arguments Bundle so they come back with the fragment, and initView
     * reads them out.
     */
    public static Fragment newInstance(String memberType, int position, String search) {
        MemberListFragment fragment = new MemberListFragment();
        Bundle args = new Bundle();
        args.putString("memberType", memberType);
        args.putInt("position", position);
        args.putString("search", search);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_member_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        memberType = getArguments().getString("memberType");
        position = getArguments().getInt("position");
        search = getArguments().getString("search");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mPage = 1;
        getData(null, null);
    }

    private void getData(String customername, String tel) {
        ArrayMap<String, Serializable> mParams = new ArrayMap<>();
        // The literal matches SEARCH. A search page sends its text as querycondition and queries
        // all members. With null search text, the page's own type is sent as ctype instead.
        if ("search".equals(memberType) && search != null) {
            mParams.put("querycondition", search);
            mParams.put("ctype", ALL);
        } else {
            mParams.put("ctype", memberType);
        }
        if (customername != null) {
            mParams.put("customername", customername);
        }
        mParams.put("page", mPage);
        // Ten rows per page, matching openLoadMore(10, ...) in setDataList.
        mParams.put("rows", 10);
        // sid and depcode are added only when the application currently holds them.
        if (MainApplication.getInstance().getSid() != null)
            mParams.put("sid", MainApplication.getInstance().getSid());
        if (MainApplication.getInstance().getEmployeeBean() != null)
            mParams.put("depcode", MainApplication.getInstance().getEmployeeBean().getDeptcode());
        if (tel != null)
            mParams.put("tel", tel);
        if (presenter != null)
            presenter.postData("meiyi-web/api/customers.ed", mParams, GetMemberListVo.class);
    }


    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Only replies for the customers path update the list; other replies reaching this view
        // are ignored.
        if (url.equals("meiyi-web/api/customers.ed"))
            setDataList(dataVo);
    }

    @Subscribe
    public void onEvent(MemberListEvent event) {
        // Any member list event, such as one sent after a member is added, reloads the list from
        // page 1.
        mPage = 1;
        getData(null, null);
    }

    private void setDataList(BaseVo dataVo) {
        GetMemberListVo getMemberListVo = (GetMemberListVo) dataVo;
        total = getMemberListVo.getTotal();
        // The adapter, empty view, load-more and row-click listener are set up once, on the first
        // reply. Later replies only change the data.
        if (mMemberAdapter == null) {
            mMemberAdapter = new MemberAdapter(getMemberListVo.getData());
            // The view is inflated against the recycler's parent without attaching, so it gets
            // that parent's layout params.
            View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
            mMemberAdapter.setEmptyView(emptyView);
            mRecyclerView.setAdapter(mMemberAdapter);
            mMemberAdapter.openLoadAnimation();
            mMemberAdapter.openLoadMore(10, true);
            mMemberAdapter.setOnLoadMoreListener(this);
            mMemberAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    MemberBean memberBean = mMemberAdapter.getItem(i);
                    EventBus.getDefault().post(new StartMemberFragmentEvent(MemberDetailFragment.newInstance(memberBean.getCustomercode(), false,memberBean)));
                }
            });
        } else {
            // Page 1 replaces the rows as a refresh. Later pages are appended with load-more kept
            // enabled.
            if (mPage == 1)
                mMemberAdapter.setNewData(getMemberListVo.getData());
            else
                mMemberAdapter.notifyDataChangedAfterLoadMore(getMemberListVo.getData(), true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs from the recycler view's message queue rather than inside the adapter's callback.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Example: with a total of 25 and 20 rows loaded, page 3 is requested. With 25
                // rows loaded, load-more is switched off and the stop-loading footer replaces any
                // existing footers.
                if (total > mMemberAdapter.getData().size()) {
                    mPage++;
                    getData(null, null);
                } else {
                    mMemberAdapter.notifyDataChangedAfterLoadMore(false);
                    View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_stop_loading, (ViewGroup) mRecyclerView.getParent(), false);
                    mMemberAdapter.removeAllFooterView();
                    mMemberAdapter.addFooterView(emptyView);
                }
            }
        });
    }

}
