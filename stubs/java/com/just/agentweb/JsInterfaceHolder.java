/*
 * Stand-in for the AgentWeb library (com.just.agentweb): registers Java objects as JavaScript
 * objects of the page (WebView.addJavascriptInterface; JavaScript is enabled by AgentWeb).
 */
package com.just.agentweb;

import android.webkit.WebView;

public class JsInterfaceHolder {

    private final WebView mWebView;

    JsInterfaceHolder(WebView webView) {
        mWebView = webView;
    }

    public JsInterfaceHolder addJavaObject(String name, Object object) {
        mWebView.addJavascriptInterface(object, name);
        return this;
    }
}
