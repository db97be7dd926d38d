/*
 * Stand-in for the AgentWeb library (com.just.agentweb): calls JavaScript functions of the page
 * through WebView.evaluateJavascript. quickCallJs("fn", "a", "b") runs fn('a','b'); with no
 * arguments a complete call expression such as "fn('x')" runs as given, a bare name as fn().
 */
package com.just.agentweb;

import android.webkit.ValueCallback;
import android.webkit.WebView;

public class JsAccessEntrace {

    private final WebView mWebView;

    JsAccessEntrace(WebView webView) {
        mWebView = webView;
    }

    public void quickCallJs(String method, String... params) {
        quickCallJs(method, null, params);
    }

    public void quickCallJs(String method, final ValueCallback<String> callback, String... params) {
        final String js = buildCall(method, params);
        UiThread.run(() -> mWebView.evaluateJavascript(js, callback));
    }

    /**
     * AgentWeb puts each argument in double quotes without escaping it and passes JSON text
     * through unquoted. This stub puts every argument in single quotes and escapes it, so a JSON
     * argument reaches the page as a string rather than an object.
     */
    static String buildCall(String method, String... params) {
        String name = method.trim();
        if ((params == null || params.length == 0) && name.endsWith(")")) {
            return name;
        }
        StringBuilder sb = new StringBuilder(name).append('(');
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(quote(params[i]));
            }
        }
        return sb.append(')').toString();
    }

    private static String quote(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.append('\'').toString();
    }
}
