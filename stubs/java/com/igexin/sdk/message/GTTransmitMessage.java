/*
 * Stand-in for the Getui push SDK (com.igexin.sdk.message): a transparent (pass-through) message,
 * its payload handed to the app as sent.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTMessage {
    private final String taskId;
    private final String messageId;
    private final byte[] payload;

    public GTTransmitMessage(String appid, String clientId, String pkgName, String taskId, String messageId, byte[] payload) {
        super(appid, clientId, pkgName);
        this.taskId = taskId;
        this.messageId = messageId;
        this.payload = payload;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
