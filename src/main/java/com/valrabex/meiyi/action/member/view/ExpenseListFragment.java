/*
 * Shows a customer's expense records in pages of 20 and loads more as the list reaches its end.
 * loadData sends the first request for the customer code taken from the arguments. showContentView
 * passes each ExpenseVo to setExpenseData, which builds the adapter on page 1 and appends on later
 * pages. onLoadMoreRequested raises mPage and asks again while the server's total is above the
 * rows held; otherwise it closes loading and shows an end footer.
 */
package com.valrabex.meiyi.action.member.view;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.member.adapter.ExpenseAdapter;
import com.valrabex.meiyi.action.member.vo.ExpenseVo;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpFragment;

import java.io.Serializable;

public class ExpenseListFragment extends MvpFragment<MvpBasePresenter> implements BaseQuickAdapter.RequestLoadMoreListener{

    @Bind(R.id.rlClose)
    RelativeLayout mRlClose;
    @Bind(R.id.expense_recyclerView)
    FamiliarRecyclerView expense_recyclerView;

    /**
     * 1-based; setExpenseData also uses it to decide whether a response rebuilds the list or
     * extends it.
     */
    private int mPage = 1;
    private int mCode;
    private int mRow = 20;
    /**
     * Record count reported by the latest response, compared with the rows held to decide whether
     * more pages exist.
     */
    private int total;
    private ExpenseAdapter mExpenseAdapter;
    private ArrayMap<String, Serializable> mParams;

    public static ExpenseListFragment newInstance(int code){
        ExpenseListFragment fragment = new ExpenseListFragment();
        Bundle args = new Bundle();
        args.putInt("code",code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_expense_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mCode = getArguments().getInt("code");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mParams = new ArrayMap<>();
        getExpenseData();
    }

    /**
     * Every parameter is written again on each call, so the page sent always matches mPage.
     */
    private void getExpenseData() {
        mParams.put("customercode",mCode);
        mParams.put("page",mPage);
        mParams.put("rows",mRow);
        mParams.put("sid", MainApplication.getInstance().getSid());
        presenter.postData("meiyi-web/api/getaccountdetailed.ed",mParams,ExpenseVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (dataVo instanceof ExpenseVo){
            setExpenseData((ExpenseVo) dataVo);
        }
    }

    @OnClick(R.id.rlClose)
    void onClick(View view){
        switch (view.getId()){
            case R.id.rlClose:
                getActivity().onBackPressed();
                break;
        }
    }

    private void setExpenseData(ExpenseVo expenseVo) {
        if (expenseVo != null){
            total = expenseVo.getTotal();
            // Page 1 creates a fresh adapter and empty view and registers this fragment for
            // load-more callbacks.
            if (mPage == 1){
                mExpenseAdapter = new ExpenseAdapter(expenseVo.getData());

                View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) expense_recyclerView.getParent(), false);
                mExpenseAdapter.setEmptyView(emptyView);
                expense_recyclerView.setAdapter(mExpenseAdapter);
                mExpenseAdapter.openLoadAnimation();
                // The page size given here matches mRow, the rows asked for per request.
                mExpenseAdapter.openLoadMore(20, true);
                mExpenseAdapter.setOnLoadMoreListener(this);
            }else{
                // Later pages append their rows, with loading left open for another page.
                mExpenseAdapter.notifyDataChangedAfterLoadMore(expenseVo.getData(),true);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted to the list so the check runs on a later turn of the UI thread, outside the
        // adapter's callback. With a total of 45 and 40 rows held, page 3 is requested; with 45
        // held, loading is closed and the stop footer replaces any existing footer.
        expense_recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (total>mExpenseAdapter.getData().size()){
                    mPage++;
                    presenter.setNeedDialog(false);
                    getExpenseData();
                }else {
                    mExpenseAdapter.notifyDataChangedAfterLoadMore(false);
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_stop_loading, (ViewGroup) expense_recyclerView.getParent(), false);
                    mExpenseAdapter.removeAllFooterView();
                    mExpenseAdapter.addFooterView(view);
                }
            }
        });
    }
}
