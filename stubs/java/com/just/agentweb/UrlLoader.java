/*
 * Stand-in for the AgentWeb library (com.just.agentweb): loads addresses and HTML into the WebView.
 */
package com.just.agentweb;

import android.webkit.WebView;

public class UrlLoader {

    private final WebView mWebView;

    UrlLoader(WebView webView) {
        mWebView = webView;
    }

    public void loadUrl(final String url) {
        UiThread.run(() -> mWebView.loadUrl(url));
    }

    public void loadData(final String data, final String mimeType, final String encoding) {
        UiThread.run(() -> mWebView.loadData(data, mimeType, encoding));
    }

    public void reload() {
        UiThread.run(mWebView::reload);
    }
}
