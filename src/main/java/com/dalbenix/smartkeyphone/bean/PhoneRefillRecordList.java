/*
 * Holds one phone refill record: phone number, price, status, type, goods, time and number. Each
 * is stored as a String and passed through plain getters and setters. Nothing is parsed or
 * validated here, so price and time reach the caller exactly as they were set.
 */
package com.dalbenix.smartkeyphone.bean;

public class PhoneRefillRecordList {
    private String phone;
    private String price;
    private String status;
    private String type;
    private String goods;
    private String time;
    private String number;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Price stays text; convert it before doing arithmetic.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

}
