/*
 * Shows the cash page layout, whose FrameLayout is bound as the content area. It requests no data
 * and ignores server replies.
 */
package com.valrabex.meiyi.action.cash.view;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.valrabex.meiyi.R;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpFragment;

/**
 * SettleAccountsFragment
 * <p>
 * 功    能：收银页面 Fragment
 */
public class SettleAccountsFragment extends MvpFragment<MvpBasePresenter> {


    @Bind(R.id.flContent)
    FrameLayout mFlContent;

    @Override
    public int getViewLayout() {
        return R.layout.fragment_cash_main;
    }

    /**
     * The string is stored under "test", the key initView reads it back from.
     */
    public static SettleAccountsFragment newInstance(String test) {
        SettleAccountsFragment fragment = new SettleAccountsFragment();
        Bundle args = new Bundle();
        args.putString("test", test);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        String test = getArguments().getString("test");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

}
