/*
 * Stand-in for the AgentWeb library (com.just.agentweb): passes the screen's lifecycle to the WebView.
 */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebLifeCycle {

    private final WebView mWebView;
    private boolean mDestroyed;

    WebLifeCycle(WebView webView) {
        mWebView = webView;
    }

    public void onResume() {
        if (!mDestroyed) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }

    /**
     * Only the WebView itself is paused here, and its JavaScript timers keep running; the
     * library's default lifecycle also calls pauseTimers() at this point.
     */
    public void onPause() {
        if (!mDestroyed) {
            mWebView.onPause();
        }
    }

    public void onDestroy() {
        if (mDestroyed) {
            return;
        }
        mDestroyed = true;
        mWebView.stopLoading();
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.removeAllViews();
        mWebView.destroy();
    }
}
