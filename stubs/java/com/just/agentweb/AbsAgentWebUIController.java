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

    /**
     * 主页面加载出错：显示错误页
     */
    public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
        if (mWebParentLayout != null) {
            mWebParentLayout.showPageMainFrameError();
        }
    }

    /**
     * 显示主页面：隐藏错误页
     */
    public void onShowMainFrame() {
        if (mWebParentLayout != null) {
            mWebParentLayout.hideErrorLayout();
        }
    }

    /**
     * AgentWeb 未指定控制器时用的默认实现
     */
    static final class DefaultUIController extends AbsAgentWebUIController {
    }
}
