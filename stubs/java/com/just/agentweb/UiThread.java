/*
 * Stand-in for the AgentWeb library (com.just.agentweb): runs WebView work on the main thread
 * (JavaScript bridge methods are called on a background thread).
 */
package com.just.agentweb;

import android.os.Handler;
import android.os.Looper;

final class UiThread {

    private UiThread() {
    }

    static void run(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
