// Stand-in for the AgentWeb library (com.just.library, not served by any registry): puts an
// android.webkit.WebView (plus a thin progress bar when useDefaultIndicator() is called) into the
// given parent, applies the clients and settings given, and loads the URL in go(url);
// getWebLifeCycle() pauses, resumes and destroys that WebView.
package com.just.library;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    /**
     * strict: no JavaScript interface is ever added (this stand-in adds none in any mode).
     */
    public enum SecurityType {
        defaultCheck, strict
    }

    private final WebView mWebView;

    private AgentWeb(WebView webView) {
        mWebView = webView;
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle(mWebView);
    }

    /**
     * 网页能后退就后退并返回 true，否则返回 false。
     */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public static class Builder {
        private final Context mContext;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mIndicator;
        private WebChromeClient mWebChromeClient;
        private WebViewClient mWebViewClient;
        private AgentWebSettings mSettings;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            mParent = parent;
            mLayoutParams = lp;
            return this;
        }

        public Builder useDefaultIndicator() {
            mIndicator = true;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            mWebChromeClient = client;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            mWebViewClient = client;
            return this;
        }

        public Builder setAgentWebWebSettings(AgentWebSettings settings) {
            mSettings = settings;
            return this;
        }

        /**
         * The type is dropped without being stored, unlike the library's builder, which keeps it
         * for its checks on JavaScript interfaces.
         */
        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        public AgentWeb createAgentWeb() {
            WebView webView = new WebView(mContext);
            (mSettings != null ? mSettings : new WebDefaultSettingsManager()).toSetting(webView);
            // 不设 WebViewClient 时链接会交给外部浏览器，这里默认留在本 WebView 中
            webView.setWebViewClient(mWebViewClient != null ? mWebViewClient : new WebViewClient());
            View content = webView;
            if (mIndicator) {
                FrameLayout frame = new FrameLayout(mContext);
                frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
                ProgressBar bar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
                bar.setMax(100);
                frame.addView(bar, new FrameLayout.LayoutParams(-1, Math.round(3 * mContext.getResources().getDisplayMetrics().density)));
                webView.setWebChromeClient(new IndicatorChromeClient(bar, mWebChromeClient));
                content = frame;
            } else if (mWebChromeClient != null) {
                webView.setWebChromeClient(mWebChromeClient);
            }
            mParent.addView(content, mLayoutParams);
            return new AgentWeb(webView);
        }
    }

    /**
     * 驱动进度条；只转发 onProgressChanged 和 onReceivedTitle 给调用方的 WebChromeClient（调用方只重写了这些）。
     */
    private static class IndicatorChromeClient extends WebChromeClient {
        private final ProgressBar mBar;
        private final WebChromeClient mDelegate;

        IndicatorChromeClient(ProgressBar bar, WebChromeClient delegate) {
            mBar = bar;
            mDelegate = delegate;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mBar.setProgress(newProgress);
            mBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            if (mDelegate != null) mDelegate.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (mDelegate != null) mDelegate.onReceivedTitle(view, title);
        }
    }
}
