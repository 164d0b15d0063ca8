package com.dalbenix.smartkeyphone.bean;

/**
 * Holds only the payment URL, which is null until setPayURL runs.
 */
public class BuyKeyWithUserIdAndBuildId {
    private String payURL;

    public String getPayURL() {
        return payURL;
    }

    public void setPayURL(String payURL) {
        this.payURL = payURL;
    }
}
