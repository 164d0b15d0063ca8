/*
 * Holds two head counts as strings exactly as set, so callers must parse them before any
 * arithmetic; both are null until their setters run.
 */
package com.dalbenix.smartkeyphone.bean;

/**
 * 小区中的人数、活动中的人数
 */

public class NumOfPeopleInCommunity {
    private String activityPeopleNum;
    private String peopleNum;

    public String getActivityPeopleNum() {
        return activityPeopleNum;
    }

    public void setActivityPeopleNum(String activityPeopleNum) {
        this.activityPeopleNum = activityPeopleNum;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }
}
