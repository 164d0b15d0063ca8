/*
 * Holds one wallet record as plain text: an id, a description, a time, a type and an amount. All
 * five are read and written through getters and setters with no checks.
 */
package com.dalbenix.smartkeyphone.bean;

public class MyWalletDetail {
    private String autoId;
    private String detail;
    private String time;
    private String type;
    private String money;

    public String getAutoId() {
        return autoId;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The amount is kept as a String, so any sum or comparison needs parsing by the caller.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

}
