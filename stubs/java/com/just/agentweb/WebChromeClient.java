/*
 * Stand-in for the AgentWeb library (com.just.agentweb): the WebChromeClient type apps hand to
 * AgentWeb, with the file chooser callbacks of older WebViews.
 */
package com.just.agentweb;

import android.net.Uri;
import android.webkit.ValueCallback;

public class WebChromeClient extends android.webkit.WebChromeClient {

    /**
     * 旧版 WebView 的文件选择（带 capture）；默认取消选择
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        openFileChooser(uploadFile, acceptType);
    }

    /**
     * 旧版 WebView 的文件选择；默认取消选择
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        if (uploadFile != null) {
            uploadFile.onReceiveValue(null);
        }
    }
}
