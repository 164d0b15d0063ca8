/*
 * Holds a payment URL and a messaging id as plain strings, with no logic; both are null until set.
 */
package com.dalbenix.smartkeyphone.bean;

/**
 * 是否要付款后赠送
 */
public class GiveKey {
    private String payURL;
    private String easeMobId;

    public String getPayURL() {
        return payURL;
    }

    public void setPayURL(String payURL) {
        this.payURL = payURL;
    }

    public String getEaseMobId() {
        return easeMobId;
    }

    public void setEaseMobId(String easeMobId) {
        this.easeMobId = easeMobId;
    }
}
