/*
 * Fragment that shows a sales-support web page in an AgentWeb view. initView hides the title bar,
 * builds the page URL from the configured host, the appointment path and the session id held by
 * the application, and loads it with JavaScript and zoom enabled, keeping every followed link
 * inside the same view. The lifecycle overrides forward pause, resume and destroy to AgentWeb, and
 * the back key walks the web history before closing the activity.
 */
package com.valrabex.meiyi.action;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.valrabex.meiyi.R;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.network.ApiConfig;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.view.MvpFragment;
import com.just.library.AgentWeb;
import com.just.library.AgentWebSettings;
import com.just.library.WebDefaultSettingsManager;

/**
 * 销售支持的主页
 */

public class SupporterFragment extends MvpFragment<MvpBasePresenter> {
    @Bind(R.id.layout_container)
    FrameLayout layout_container;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Created in initView and null before that runs, which the pause, resume and destroy overrides
     * check for.
     */
    AgentWeb mAgentWeb;

    /**
     * The arguments bundle is empty, and the fragment reads nothing from it.
     */
    public static SupporterFragment newInstance() {
        Bundle args = new Bundle();
        SupporterFragment fragment = new SupporterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rlTitle.setVisibility(View.GONE);
        // The sid follows API_APPOINT_LOOK directly with no separator added here; if the
        // application holds no session, string concatenation inserts the text null.
        String url = ApiConfig.PC_HOST + ApiConfig.API_APPOINT_LOOK + "sid=" + MainApplication.getInstance().getSid();
        LogUtils.i("appoint url =" + url);
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(layout_container,new  FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(new WebChromeClient(){
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                    }
                })
                .setWebViewClient(new WebViewClient(){
                    /**
                     * 所有链接都在当前 WebView 中加载
                     */
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Loading the link in this same view and returning true keeps all
                        // navigation inside the fragment rather than handing it to another app.
                        view.loadUrl(url);
                        return true;
                    }
                }) //WebViewClient ， 与 WebView 使用一致
                .setAgentWebWebSettings(new WebDefaultSettingsManager() {
                    @Override
                    public AgentWebSettings toSetting(WebView webView) {
                        final AgentWebSettings agentWebSettings = super.toSetting(webView);
                        // super.toSetting supplies AgentWeb's default settings, and JavaScript and
                        // zoom are switched on over them.
                        agentWebSettings.getWebSettings().setJavaScriptEnabled(true);
                        agentWebSettings.getWebSettings().setSupportZoom(true);
                        agentWebSettings.getWebSettings().setBuiltInZoomControls(true);
                        agentWebSettings.getWebSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        //自适应屏幕
                        agentWebSettings.getWebSettings().setLoadWithOverviewMode(true);
                        return agentWebSettings;  //AgentWebSettings
                    }
                }) //设置 WebSettings
                .setSecurityType(AgentWeb.SecurityType.strict)//AgentWeb 安全策略。
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    @Override
    public void onPause() {
        // The null check covers lifecycle calls that arrive before initView has built the web
        // view.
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
    public void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPressedSupport() {
        // If AgentWeb cannot go back in the page history, the whole host activity is finished
        // rather than just this fragment.
        if (!mAgentWeb.back()) {
            getActivity().finish();
        }
        return super.onBackPressedSupport();
    }
}
