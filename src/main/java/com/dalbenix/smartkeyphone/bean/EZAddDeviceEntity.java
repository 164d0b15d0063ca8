/*
 * Holds one dvrId string with a plain getter and setter and no validation.
 */
package com.dalbenix.smartkeyphone.bean;

public class EZAddDeviceEntity {
    private String dvrId;

    public String getDvrId() {
        return dvrId;
    }

    public void setDvrId(String dvrId) {
        this.dvrId = dvrId;
    }
}
