/*
 * Stand-in for the AgentWeb library (com.just.agentweb): the layout AgentWeb puts into the app's
 * parent view. It holds the WebView, the optional progress indicator and the main-frame error view
 * (tapping it reloads), and provides the UI controller bound to it.
 */
package com.just.agentweb;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WebParentLayout extends FrameLayout {

    private AbsAgentWebUIController mController;
    private WebView mWebView;
    private ProgressBar mIndicator;
    private View mErrorView;
    private int mErrorLayoutRes;
    private int mClickId = -1;

    public WebParentLayout(Context context) {
        super(context);
    }

    void bindController(AbsAgentWebUIController controller) {
        mController = controller;
    }

    void bindWebView(WebView webView) {
        mWebView = webView;
        addView(webView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void setIndicator(ProgressBar indicator) {
        mIndicator = indicator;
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
    }

    ProgressBar getIndicator() {
        return mIndicator;
    }

    void setErrorView(View errorView) {
        mErrorView = errorView;
    }

    void setErrorLayoutRes(int layoutRes, int clickId) {
        mErrorLayoutRes = layoutRes;
        mClickId = clickId;
    }

    public AbsAgentWebUIController provide() {
        return mController;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void showPageMainFrameError() {
        if (mErrorView == null) {
            if (mErrorLayoutRes != 0) {
                mErrorView = LayoutInflater.from(getContext()).inflate(mErrorLayoutRes, this, false);
            } else {
                TextView text = new TextView(getContext());
                text.setText("页面加载失败，点击重新加载");
                text.setGravity(Gravity.CENTER);
                text.setTextColor(Color.DKGRAY);
                text.setBackgroundColor(Color.WHITE);
                mErrorView = text;
            }
        }
        if (mErrorView.getParent() == null) {
            addView(mErrorView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            View clickView = mClickId != -1 ? mErrorView.findViewById(mClickId) : null;
            (clickView != null ? clickView : mErrorView).setOnClickListener(v -> {
                if (mWebView != null) {
                    mWebView.reload();
                }
            });
        }
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.bringToFront();
    }

    public void hideErrorLayout() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }
}
