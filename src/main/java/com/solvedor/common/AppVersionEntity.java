/*
 * Plain data holder for the version-check response: four fields with getters and setters, filled
 * by Jackson, with unknown fields ignored.
 */
package com.solvedor.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

/**
 * app 版本检查的返回（ICommonService.checkAppVersion，成功码 "0"）
 * <p>
 * version 为服务器上的最新版本名（如 "1.0.4"），updateUrl 为安装包地址，upgradeInfo 为更新说明，
 * lastForce 为 true 时必须升级（更新对话框的取消按钮变为“退出应用”）。
 * RxApiSubscriber / TransformerHelper 在 4000 / 4400 时也会自己创建一个只带 updateUrl 的实例。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppVersionEntity extends BaseBean {

    /**
     * A fixed serialVersionUID stops Java serialization from deriving one from the class shape, so
     * adding fields does not break reading older serialized copies.
     */
    private static final long serialVersionUID = 1L;

    private String version;
    private String updateUrl;
    private String upgradeInfo;
    /**
     * A primitive boolean, so a response without this field deserializes as false, meaning the
     * upgrade is optional.
     */
    private boolean lastForce;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getUpgradeInfo() {
        return upgradeInfo;
    }

    public void setUpgradeInfo(String upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }

    public boolean isLastForce() {
        return lastForce;
    }

    public void setLastForce(boolean lastForce) {
        this.lastForce = lastForce;
    }
}
