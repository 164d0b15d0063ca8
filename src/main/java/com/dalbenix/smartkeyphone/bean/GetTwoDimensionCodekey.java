/*
 * Carries the action and the key information that, per the field comments, are combined into QR
 * code content; the combining happens outside this class.
 */
package com.dalbenix.smartkeyphone.bean;

/**
 * 生成二维码
 */
public class GetTwoDimensionCodekey {

    private String action; //门锁的开锁还是关锁
    private String information; //boss返回的key的id，生成二维码的信息是action和information的组合

    public String getAction() {
        return action;
    }

    public String getInformation() {
        return information;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setInformation(String information) {
        this.information = information;
    }
}
