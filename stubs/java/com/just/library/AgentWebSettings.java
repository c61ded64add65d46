// Stand-in for the AgentWeb library (com.just.library, not served by any registry): the settings
// contract. toSetting(WebView) configures the web view; getWebSettings() gives the settings it configured.
package com.just.library;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface AgentWebSettings {

    AgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}
