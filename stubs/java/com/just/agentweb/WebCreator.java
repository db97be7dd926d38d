/*
 * Stand-in for the AgentWeb library (com.just.agentweb): gives access to the WebView AgentWeb made
 * and the layout that holds it.
 */
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

public class WebCreator {

    private final WebView mWebView;
    private final WebParentLayout mWebParentLayout;

    WebCreator(WebView webView, WebParentLayout webParentLayout) {
        mWebView = webView;
        mWebParentLayout = webParentLayout;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public FrameLayout getWebParentLayout() {
        return mWebParentLayout;
    }
}
