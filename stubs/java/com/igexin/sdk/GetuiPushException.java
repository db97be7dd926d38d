/*
 * Stand-in for the Getui push SDK (com.igexin.sdk): thrown by PushManager.checkManifest when the
 * manifest lacks what the push services need. A checked Exception.
 */
package com.igexin.sdk;

public class GetuiPushException extends Exception {

    public GetuiPushException(String message) {
        super(message);
    }
}
