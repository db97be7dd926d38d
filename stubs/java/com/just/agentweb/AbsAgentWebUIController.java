/*
 * Stand-in for the AgentWeb library (com.just.agentweb): the UI reactions of an AgentWeb, bound to
 * its WebParentLayout. By default a main-frame error shows the error view and showing the main
 * frame hides it; subclasses may change either.
 */
package com.just.agentweb;

import android.app.Activity;
import android.webkit.WebView;

public abstract class AbsAgentWebUIController {

    private WebParentLayout mWebParentLayout;
    private Activity mActivity;

    final void bindSupportWebParent(WebParentLayout webParentLayout, Activity activity) {
        mWebParentLayout = webParentLayout;
        mActivity = activity;
    }

    protected WebParentLayout getWebParentLayout() {
        return mWebParentLayout;
    }

    protected Activity getActivity() {
        return mActivity;
    }

    public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
        if (mWebParentLayout != null) {
            mWebParentLayout.showPageMainFrameError();
        }
    }

    public void onShowMainFrame() {
        if (mWebParentLayout != null) {
            mWebParentLayout.hideErrorLayout();
        }
    }

    static final class DefaultUIController extends AbsAgentWebUIController {
    }
}
