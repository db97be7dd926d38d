/*
 * Stand-in for the AgentWeb library (com.just.agentweb): builds a real android.webkit.WebView
 * (JavaScript on) inside a WebParentLayout added to the app's parent view, wires the WebViewClient /
 * WebChromeClient chains (middlewares first, then AgentWeb's own client, then the app's client),
 * and gives access to loading, JavaScript calls, JS objects, back navigation and lifecycle.
 *
 * AgentWeb.with(activity).setAgentWebParent(parent, lp).useDefaultIndicator()...createAgentWeb().ready().go(url)
 */
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public final class AgentWeb {

    private final Activity mActivity;
    private final WebView mWebView;
    private final WebParentLayout mWebParentLayout;
    private final WebCreator mWebCreator;
    private final UrlLoader mUrlLoader;
    private final JsAccessEntrace mJsAccessEntrace;
    private final JsInterfaceHolder mJsInterfaceHolder;
    private final WebLifeCycle mWebLifeCycle;

    private AgentWeb(CommonBuilder builder) {
        mActivity = builder.activity;
        mWebView = new WebView(mActivity);
        mWebParentLayout = new WebParentLayout(mActivity);
        mWebParentLayout.bindWebView(mWebView);

        ProgressBar indicator = null;
        if (builder.useIndicator) {
            indicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setVisibility(View.GONE);
            mWebParentLayout.setIndicator(indicator);
        }
        if (builder.errorView != null) {
            mWebParentLayout.setErrorView(builder.errorView);
        } else if (builder.errorLayoutRes != 0) {
            mWebParentLayout.setErrorLayoutRes(builder.errorLayoutRes, builder.errorClickId);
        }

        AbsAgentWebUIController controller = builder.uiController != null
                ? builder.uiController : new AbsAgentWebUIController.DefaultUIController();
        controller.bindSupportWebParent(mWebParentLayout, mActivity);
        mWebParentLayout.bindController(controller);

        DefaultWebClient defaultClient = new DefaultWebClient(controller);
        defaultClient.setDelegate(builder.webViewClient);
        android.webkit.WebViewClient client = defaultClient;
        for (int i = builder.clientMiddlewares.size() - 1; i >= 0; i--) {
            MiddlewareWebClientBase middleware = builder.clientMiddlewares.get(i);
            middleware.setDelegate(client);
            client = middleware;
        }
        DefaultChromeClient defaultChrome = new DefaultChromeClient(indicator);
        defaultChrome.setDelegate(builder.webChromeClient);
        android.webkit.WebChromeClient chrome = defaultChrome;
        for (int i = builder.chromeMiddlewares.size() - 1; i >= 0; i--) {
            MiddlewareWebChromeBase middleware = builder.chromeMiddlewares.get(i);
            middleware.setDelegate(chrome);
            chrome = middleware;
        }
        mWebView.setWebViewClient(client);
        mWebView.setWebChromeClient(chrome);

        builder.parent.addView(mWebParentLayout, builder.layoutParams);

        mWebCreator = new WebCreator(mWebView, mWebParentLayout);
        mUrlLoader = new UrlLoader(mWebView);
        mJsAccessEntrace = new JsAccessEntrace(mWebView);
        mJsInterfaceHolder = new JsInterfaceHolder(mWebView);
        mWebLifeCycle = new WebLifeCycle(mWebView);
    }

    public static AgentBuilder with(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity can not be null");
        }
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public UrlLoader getUrlLoader() {
        return mUrlLoader;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return mJsAccessEntrace;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /**
     * In AgentWeb a back key first leaves a fullscreen video and gives an event interceptor its
     * chance before going back in history; this stub only goes back in WebView history.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public AgentWeb clearWebCache() {
        mWebView.clearCache(true);
        return this;
    }

    /**
     * AgentWeb's default settings turn zoom support on and choose the cache mode from the network
     * state. This stub turns zoom support off and leaves the cache mode at the WebView default.
     */
    private void ready() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("utf-8");
    }

    public static final class AgentBuilder {
        private final Activity activity;

        private AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            if (parent == null) {
                throw new NullPointerException("parent view can not be null");
            }
            return new IndicatorBuilder(new CommonBuilder(activity, parent, layoutParams));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        private IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            builder.useIndicator = true;
            return builder;
        }

        public CommonBuilder closeIndicator() {
            builder.useIndicator = false;
            return builder;
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private android.webkit.WebViewClient webViewClient;
        private android.webkit.WebChromeClient webChromeClient;
        private final List<MiddlewareWebClientBase> clientMiddlewares = new ArrayList<>();
        private final List<MiddlewareWebChromeBase> chromeMiddlewares = new ArrayList<>();
        private AbsAgentWebUIController uiController;
        private View errorView;
        private int errorLayoutRes;
        private int errorClickId = -1;

        private CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams != null ? layoutParams
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        public CommonBuilder setWebViewClient(android.webkit.WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebChromeClient(android.webkit.WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            if (middleware != null) {
                clientMiddlewares.add(middleware);
            }
            return this;
        }

        public CommonBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            if (middleware != null) {
                chromeMiddlewares.add(middleware);
            }
            return this;
        }

        public CommonBuilder setAgentWebUIController(AbsAgentWebUIController controller) {
            this.uiController = controller;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(View view) {
            this.errorView = view;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorLayoutRes = layoutRes;
            this.errorClickId = clickViewId;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;
        private boolean isReady;

        private PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            if (!isReady) {
                agentWeb.ready();
                isReady = true;
            }
            return this;
        }

        public AgentWeb go(String url) {
            ready();
            if (url != null && !url.isEmpty()) {
                agentWeb.mUrlLoader.loadUrl(url);
            }
            return agentWeb;
        }

        public AgentWeb get() {
            ready();
            return agentWeb;
        }
    }

    static final class DefaultWebClient extends MiddlewareWebClientBase {
        private final AbsAgentWebUIController controller;
        private boolean mainFrameError;

        DefaultWebClient(AbsAgentWebUIController controller) {
            this.controller = controller;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mainFrameError = false;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                mainFrameError = true;
                controller.onMainFrameError(view, error.getErrorCode(),
                        String.valueOf(error.getDescription()), String.valueOf(request.getUrl()));
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!mainFrameError) {
                controller.onShowMainFrame();
            }
            super.onPageFinished(view, url);
        }
    }

    static final class DefaultChromeClient extends MiddlewareWebChromeBase {
        private final ProgressBar indicator;

        DefaultChromeClient(ProgressBar indicator) {
            this.indicator = indicator;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (indicator != null) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
