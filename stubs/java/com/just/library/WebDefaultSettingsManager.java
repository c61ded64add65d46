// Stand-in for the AgentWeb library (com.just.library, not served by any registry): the default
// settings. Callers subclass it, call super.toSetting(webView) and change getWebSettings() further.
package com.just.library;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebDefaultSettingsManager implements AgentWebSettings {
    private WebSettings mWebSettings;

    public WebDefaultSettingsManager() {
    }

    /**
     * 默认设置：开启 JavaScript 和 DOM storage（H5 页面需要）。
     */
    @Override
    public AgentWebSettings toSetting(WebView webView) {
        mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return mWebSettings;
    }
}
