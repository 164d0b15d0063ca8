/*
 * Holds the four strings carried by a QR code: an action, an easeId, a groupId and a userId. Each
 * is stored and returned as given, and nothing here parses the code or checks which fields are set
 * together.
 */
package com.dalbenix.smartkeyphone.bean;

/**
 * 二维码信息
 */

public class QRCodeInfoBean {
    /** 动作 */
    private String action;
    /** 环信id */
    private String easeId;
    /** 群id */
    private String groupId;
    /** 用户id */
    private String userId;

    public String getAction() {
        return action;
    }

    public String getEaseId() {
        return easeId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEaseId(String easeId) {
        this.easeId = easeId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
