/*
 * Records one door-opening attempt: the gate machine name, the time as a string, and whether it
 * succeeded, with no logic beyond getters and setters.
 */
package com.dalbenix.smartkeyphone.bean;

public class OpenDoorTestItem {
    /**
     * 门禁机名称
     */
    private String gateMachineName;
    /**
     * 开门时间
     */
    private String openDoorTime;
    /**
     * 开门是否成功，默认为false
     */
    private boolean openDoorStatus = false;

    /**
     * The explicit false on openDoorStatus matches Java's default for boolean fields, so an item
     * never updated reads as failed.
     */
    public String getGateMachineName() {
        return gateMachineName;
    }

    public String getOpenDoorTime() {
        return openDoorTime;
    }

    public boolean isOpenDoorStatus() {
        return openDoorStatus;
    }

    public void setGateMachineName(String gateMachineName) {
        this.gateMachineName = gateMachineName;
    }

    public void setOpenDoorStatus(boolean openDoorStatus) {
        this.openDoorStatus = openDoorStatus;
    }

    public void setOpenDoorTime(String openDoorTime) {
        this.openDoorTime = openDoorTime;
    }
}
