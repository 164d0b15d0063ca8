/*
 * Holds one dynamic message as nine independent String properties, each read and written only
 * through its own getter and setter, with no validation, parsing or derived values. There is no
 * explicit constructor, so instances come from the implicit no-argument one and every property
 * stays null until its setter is called. Nothing ties the fields together: sendTime and the other
 * values are kept exactly as the caller passes them.
 */
package com.dalbenix.smartkeyphone.bean;

/**
 * 数据实体：动态消息
 */
public class MLQDynamicMessage {
    /**
     * Fields are not final and no method copies or checks them, so a setter called twice simply
     * replaces the earlier value and a null argument clears it.
     */
    private String detailsUrl;
    private String dynamicPhoto;
    private String sendContent;
    private String sendEaseId;
    private String sendTime;
    private String sendTitle;
    private String sendUserId;
    private String sendUserName;
    private String sendUserPhoto;

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public String getDynamicPhoto() {
        return dynamicPhoto;
    }

    public String getSendContent() {
        return sendContent;
    }

    public String getSendEaseId() {
        return sendEaseId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSendTitle() {
        return sendTitle;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getSendUserPhoto() {
        return sendUserPhoto;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public void setDynamicPhoto(String dynamicPhoto) {
        this.dynamicPhoto = dynamicPhoto;
    }

    public void setSendContent(String sendContent) {
        this.sendContent = sendContent;
    }

    public void setSendEaseId(String sendEaseId) {
        this.sendEaseId = sendEaseId;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSendTitle(String sendTitle) {
        this.sendTitle = sendTitle;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public void setSendUserPhoto(String sendUserPhoto) {
        this.sendUserPhoto = sendUserPhoto;
    }

}
