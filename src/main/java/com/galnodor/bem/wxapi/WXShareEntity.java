/*
 * Carries the parameters of a webpage share, deserialized from JSON with unknown properties
 * ignored; WXEntryActivity reads the url, title, description, scene and transaction from it.
 */
package com.galnodor.bem.wxapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 微信分享参数（由网页 JSON 传入）
 * <p/>
 * shareUrl  分享链接
 * title     分享标题
 * description 分享描述
 * thumbUrl  缩略图地址，为空时使用应用图标
 * scene     分享场景 0:会话 1:朋友圈
 * transaction 分享标识，回调 ShareEvent 时原样带回
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WXShareEntity implements Serializable {

    /**
     * Scene codes; wechatShare maps only SCENE_TIMELINE to the timeline and treats every other
     * value as a chat.
     */
    public static final int SCENE_SESSION = 0;
    public static final int SCENE_TIMELINE = 1;

    private String shareUrl;
    private String title;
    private String description;
    private String thumbUrl;
    /**
     * Defaults to a chat share when the JSON has no scene.
     */
    private int scene = SCENE_SESSION;
    /**
     * Optional; when empty, a time-based "webpage" transaction is generated instead.
     */
    private String transaction;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }
}
