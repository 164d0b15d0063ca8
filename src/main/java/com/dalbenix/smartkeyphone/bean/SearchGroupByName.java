/*
 * Holds one group entry as six text fields, each reached only through its own getter and setter.
 * There are no checks or defaults, so every getter returns null until its setter has run.
 */
package com.dalbenix.smartkeyphone.bean;

public class SearchGroupByName {



    private String groupId;
    private String groupName;
    private String Label;
    private String PhotoUrl;
    private String Introduce;
    /**
     * Joined state is kept as text rather than a boolean, and nothing in this class parses or
     * checks its value.
     */
    private String isJoined;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIntroduce() {
        return Introduce;
    }

    public String getIsJoined() {
        return isJoined;
    }

    public String getLabel() {
        return Label;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIntroduce(String Introduce) {
        this.Introduce = Introduce;
    }

    public void setIsJoined(String isJoined) {
        this.isJoined = isJoined;
    }

    public void setLabel(String Label) {
        this.Label = Label;
    }

    public void setPhotoUrl(String PhotoUrl) {
        this.PhotoUrl = PhotoUrl;
    }
}
