/*
 * A record for one friend-request or group notification, stored locally through DataSupport. It
 * has a getter and setter for each field.
 */
package com.hyphenate.chatui.domain;

import com.renvafen.litedao.crud.DataSupport;

/**
 * 好友申请、群邀请和加群申请的通知（本地数据库表）
 * status: 0 好友请求被拒绝, 1 好友请求已同意, 2 收到好友请求, 3 已同意好友请求, 5 收到加群申请,
 * 8 收到群邀请, 9 已同意群邀请或加群申请
 */
public class InviteMessage extends DataSupport {
    /**
     * The status codes above tell which kind of notification a record is. The group fields apply
     * to the group codes, and the user fields to the person who sent or received the request.
     */
    private String easeId;
    private String userId;
    private String userName;
    private String nickName;
    private String photoUrl;
    private String groupId;
    private String groupName;
    private String groupInvite;
    private String reason;
    private long time;
    /**
     * A new object starts at 0, which already means a refused friend request, so set status
     * explicitly before saving.
     */
    private int status;
    /**
     * Starts false. The getter is isRead() and the setter is setRead(), because the field itself
     * is named isRead.
     */
    private boolean isRead;

    public String getEaseId() {
        return easeId;
    }

    public void setEaseId(String easeId) {
        this.easeId = easeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupInvite() {
        return groupInvite;
    }

    public void setGroupInvite(String groupInvite) {
        this.groupInvite = groupInvite;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}
