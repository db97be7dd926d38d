/*
 * Stand-in for the Getui push SDK (com.igexin.sdk): thrown by PushManager.checkManifest when the
 * manifest lacks what the push services need. A checked Throwable outside the Exception tree, as
 * callers catch it beside Exception.
 */
package com.igexin.sdk;

public class GetuiPushException extends Throwable {

    public GetuiPushException(String message) {
        super(message);
    }
}
