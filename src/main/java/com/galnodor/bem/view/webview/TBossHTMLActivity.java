/*
 * Shows a web page in an AgentWeb view that fills Ll, and gives its JavaScript a TBossJsInterface
 * under the name AndroidInterface. A logout result comes back through logout2View, which either
 * ends the session and returns to login or shows a warning. Back steps through the page history
 * first, and the WebView follows the activity's resume, pause and destroy.
 */
package com.galnodor.bem.view.webview;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.solvedor.base.ActivityControl;
import com.solvedor.base.BaseActivity;
import com.solvedor.base.BaseBean;
import com.solvedor.config.ServerConfig;
import com.solvedor.config.UserSpf;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.solvedor.widget.MyProgressLayout;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.galnodor.bem.R;
import com.galnodor.bem.service.TBossJsInterface;
import com.galnodor.bem.view.activity.LoginPhoneActivity;
import com.galnodor.bem.view.intfc.ITBossHTMLView;

/**
 * 网页容器：加载 extra httpUrl（没有时加载 web app），网页通过 TBossJsInterface 调用原生
 */
public class TBossHTMLActivity extends BaseActivity implements ITBossHTMLView {

    public static final String JS_INTERFACE_NAME = "AndroidInterface";

    MyProgressLayout progressLayout;
    LinearLayout Ll;

    AgentWeb mAgentWeb;
    private WebView mWebView;
    private String httpUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tboss_html;
    }

    @Override
    protected void init() {
        // A missing or empty extra falls back to WEB_APP_URL.
        httpUrl = getIntent().getStringExtra("httpUrl");
        if (StringUtil.isEmpty(httpUrl)) {
            httpUrl = ServerConfig.WEB_APP_URL;
        }
        progressLayout.hide();

        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(Ll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        progressLayout.hide();
                    }
                })
                .createAgentWeb()
                .ready()
                .get();
        mWebView = mAgentWeb.getWebCreator().getWebView();
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Registered before loadUrl, so the first page already has the object.
        mAgentWeb.getJsInterfaceHolder().addJavaObject(JS_INTERFACE_NAME, new TBossJsInterface(mAgentWeb, this));
        mAgentWeb.getUrlLoader().loadUrl(httpUrl);
    }

    @Override
    public void logout2View(BaseBean bean) {
        // Codes "200" and "0" both count as success: stored user data is wiped, every activity
        // tracked by ActivityControl is removed, then login opens. A null bean or any other code
        // shows the server message, or a fixed fallback text when the message is empty.
        if (bean != null && ("200".equals(bean.getCode()) || "0".equals(bean.getCode()))) {
            UserSpf.clearAll();
            ActivityControl.removeAllActivity(this);
            startActivity(new Intent(this, LoginPhoneActivity.class));
            finish();
        } else {
            Toasts.showWarningShort(this, bean != null && StringUtil.isNotEmpty(bean.getMessage()) ? bean.getMessage() : "退出失败");
        }
    }

    public AgentWeb getAgentWeb() {
        return mAgentWeb;
    }

    /**
     * The WebView resumes after the activity does; onPause pauses it before the activity does.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history; only at the first page does the activity close.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The JavaScript object is removed before the WebView is destroyed, so page scripts cannot
        // reach an activity that is going away.
        if (mAgentWeb != null) {
            mWebView.removeJavascriptInterface(JS_INTERFACE_NAME);
            mAgentWeb.getWebLifeCycle().onDestroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
