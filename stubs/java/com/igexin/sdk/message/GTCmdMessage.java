/*
 * Stand-in for the Getui push SDK (com.igexin.sdk.message): the result of a command sent to the
 * SDK, named by its action code.
 */
package com.igexin.sdk.message;

public class GTCmdMessage extends GTMessage {
    private final int action;

    public GTCmdMessage(String appid, String clientId, String pkgName, int action) {
        super(appid, clientId, pkgName);
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
