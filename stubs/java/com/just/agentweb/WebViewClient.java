/*
 * Stand-in for the AgentWeb library (com.just.agentweb): the WebViewClient type apps hand to AgentWeb.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
