/*
 * Stand-in for the AgentWeb library (com.just.agentweb): the WebChromeClient type apps hand to
 * AgentWeb, with the file chooser callbacks of older WebViews.
 */
package com.just.agentweb;

import android.net.Uri;
import android.webkit.ValueCallback;

public class WebChromeClient extends android.webkit.WebChromeClient {

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        openFileChooser(uploadFile, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        if (uploadFile != null) {
            uploadFile.onReceiveValue(null);
        }
    }
}
