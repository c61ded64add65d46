/*
 * Hosts a single SupporterFragment in R.id.flContent; getIntent builds the Intent that launches
 * it. Data loading, content display and the back key are left to the fragment, so the activity's
 * own hooks are empty.
 */
package com.valrabex.meiyi.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.meiyi.R;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpActivity;

/**
 * 销售支持页（PC 入口）：整页放一个 SupporterFragment
 */

public class SupporterActivity extends MvpActivity<MvpBasePresenter> {

    public static Intent getIntent(Context context) {
        return new Intent(context, SupporterActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_supporter;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Intent intent) {
        // 重建时 FragmentManager 已恢复了 fragment，不再加一次
        if (savedInstanceState == null) {
            // The 0 makes the one fragment passed the one shown.
            loadMultipleRootFragment(R.id.flContent, 0, SupporterFragment.newInstance());
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    /**
     * 返回键已由 SupporterFragment 处理（网页能后退就后退，否则结束本页），这里不再结束页面
     */
    @Override
    public void onBackPressedSupport() {
    }
}
