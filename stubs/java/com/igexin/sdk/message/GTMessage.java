/*
 * Stand-in for the Getui push SDK (com.igexin.sdk.message): what every delivered message carries.
 */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTMessage implements Serializable {
    private final String appid;
    private final String clientId;
    private final String pkgName;

    public GTMessage(String appid, String clientId, String pkgName) {
        this.appid = appid;
        this.clientId = clientId;
        this.pkgName = pkgName;
    }

    public String getAppid() {
        return appid;
    }

    public String getClientId() {
        return clientId;
    }

    public String getPkgName() {
        return pkgName;
    }
}
