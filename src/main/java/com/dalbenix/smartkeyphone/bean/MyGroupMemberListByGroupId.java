/*
 * Holds one group member as five strings and an int userType, with plain getters and setters and
 * no other logic; all strings start null and userType starts at 0.
 */
package com.dalbenix.smartkeyphone.bean;

/**
 * 根据群id 获取群成员列表
 */
public class MyGroupMemberListByGroupId {
    private String EaseMobId;
    private String index;
    private String name;
    private String photoUrl;
    private int userType;
    private String userid;

    public String getEaseMobId() {
        return EaseMobId;
    }

    public String getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserid() {
        return userid;
    }

    public void setEaseMobId(String easeMobId) {
        // The field is capitalised EaseMobId while the parameter is easeMobId, so the assignment
        // targets the field without needing this.
        EaseMobId = easeMobId;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
