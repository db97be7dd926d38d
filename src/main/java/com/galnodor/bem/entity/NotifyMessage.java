/*
 * Carries one notification with its id, title, text, creation time, recipient list and an optional
 * GPS task payload. The recipient list is guarded so it is never null.
 */
package com.galnodor.bem.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 通知消息：个推透传消息的内容、通知详情(notify-center/ge_tui/by_id/{id})和轨迹任务列表的元素。
 * 通过 Intent 的 "MsgEntity" 传递，所以可序列化。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotifyMessage implements Serializable {

    private String id;
    private String title;
    private String content;
    private String createTime;
    /**
     * Starts empty, so a message without receiveUser still yields a usable list.
     */
    private ArrayList<String> receiveUser = new ArrayList<>();
    /**
     * Left null when no payload arrives. ExecutionOrderGpsVo is Serializable, so the payload
     * travels with this object.
     */
    private ExecutionOrderGpsVo payload;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public ArrayList<String> getReceiveUser() {
        return receiveUser;
    }

    public void setReceiveUser(ArrayList<String> receiveUser) {
        // A null from JSON or from a caller becomes a new empty list, so getReceiveUser never
        // returns null.
        this.receiveUser = receiveUser == null ? new ArrayList<>() : receiveUser;
    }

    public ExecutionOrderGpsVo getPayload() {
        return payload;
    }

    public void setPayload(ExecutionOrderGpsVo payload) {
        this.payload = payload;
    }
}
