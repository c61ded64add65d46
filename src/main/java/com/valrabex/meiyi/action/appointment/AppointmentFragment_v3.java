/*
 * Shows the appointment screen as a web page inside layout_container instead of native views.
 * initView builds a login URL from the API host and the application's sid and loads it through
 * AgentWeb with its default progress bar. The web view's pause, resume and destroy steps are tied
 * to the fragment's lifecycle. No presenter requests are made, so the data callbacks stay empty.
 */
package com.valrabex.meiyi.action.appointment;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.valrabex.meiyi.R;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.network.ApiConfig;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpFragment;
import com.just.library.AgentWeb;

/**
 * 预约，H5方案
 */

public class AppointmentFragment_v3 extends MvpFragment<MvpBasePresenter> {
    @Bind(R.id.layout_container)
    FrameLayout layout_container;
    AgentWeb mAgentWeb;

    @Override
    public int getViewLayout() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Example: with sid abc, the URL is HOST followed by meiyi-web/loginaction.ed?sid=abc.
        String url = String.format("%s%s%s%s", ApiConfig.HOST, "meiyi-web/", "loginaction.ed?sid=", MainApplication.getInstance().getSid());
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(layout_container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public void onPause() {
        // The web view is paused before the fragment's own onPause runs, and resumed before
        // super.onResume.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Destroys the web view and drops the reference, so any later onPause or onResume skips
        // it.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            mAgentWeb = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }
}
