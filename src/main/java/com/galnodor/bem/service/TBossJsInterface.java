/*
 * Exposes a JavaScript bridge to a page shown through AgentWeb inside TBossHTMLActivity. When the
 * page calls logout(), the activity shows a three-item dialog on the UI thread. The first two
 * items load another page and then clear the WebView history; the third finishes the activity.
 * After any choice, the page's onLogoutCallback is run with the chosen index.
 */
package com.galnodor.bem.service;

import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.just.agentweb.AgentWeb;
import com.galnodor.bem.view.webview.TBossHTMLActivity;

public class TBossJsInterface {

    private TBossHTMLActivity context;
    private WebView webView;
    private AgentWeb agentWeb;

    public TBossJsInterface(AgentWeb agentWeb, TBossHTMLActivity context) {
        super();
        this.context = context;
        this.agentWeb = agentWeb;
        // webView stays null when no AgentWeb is given.
        if (agentWeb != null) {
            webView = agentWeb.getWebCreator().getWebView();
        }
    }

    /**
     * Methods annotated with JavascriptInterface run on a WebView background thread, which is why
     * the dialog is built through runOnUiThread.
     */
    @JavascriptInterface
    public void logout() {
        String[] options = {"切换神驼客户", "切换神驼运维", "退出账号"};
        context.runOnUiThread(() -> new MaterialDialog.Builder(context)
                .title("请选择操作")
                .positiveText("确认")
                .items(options)
                .itemsCallback((dialog, itemView, position, text) -> {
                    // Positions 0 and 1 each load a different fixed URL, and position 2 closes the
                    // hosting activity.
                    if (position == 0) {
                        loadUrl("http://192.168.227.103:5500/tuoh5.html");
                    } else if (position == 1) {
                        loadUrl("https://www.jd.com");
                    } else if (position == 2) {
                        // 退出
                        context.finish();
                    }
                    // Runs after every choice, including after finish(), and passes the index as a
                    // quoted string; for example, choosing the first item evaluates
                    // onLogoutCallback('0').
                    String call = "onLogoutCallback('" + position + "')";
                    // evaluateJavascript needs API 19 (KITKAT), so on older devices the page gets
                    // no callback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript(call, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                System.out.println("js 方法返回值 : " + value);
                            }
                        });
                    }
                })
                .show());
    }


    /**
     * Posts to the UI thread because WebView methods must be called there.
     */
    private void loadUrl(String url) {
        context.runOnUiThread(() -> {
            webView.loadUrl(url);
            // The history is cleared 1000 ms after the load starts, so Back cannot return to the
            // page shown before the switch.
            webView.postDelayed(() -> webView.clearHistory(), 1000);
        });
    }
}
