/*
 * Mutable carrier for five text values about one action record: easeid, group id, phone number,
 * common-number flag and user id. Plain getters and setters read and set them with no checking or
 * conversion.
 */
package com.dalbenix.smartkeyphone.bean;

public class ActionDetail {
    private String easeid;//环信id
    private String groupId;//群组id
    private String messageNO;//电话号码
    /**
     * The flag is held as text, not a boolean, so it can also be null when it was never set.
     */
    private String tabphone;//是否是常用号码
    private String userid;//用户id

    public String getEaseid() {
        return easeid;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMessageNO() {
        return messageNO;
    }

    public String getTabphone() {
        return tabphone;
    }

    public String getUserid() {
        return userid;
    }

    public void setEaseid(String easeid) {
        this.easeid = easeid;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMessageNO(String messageNO) {
        this.messageNO = messageNO;
    }

    public void setTabphone(String tabphone) {
        this.tabphone = tabphone;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
