/*
 * Holds an orderId, an orderNum and a refillPrice as three strings with plain accessors. The price
 * is not parsed, so numeric use needs conversion by the caller.
 */
package com.dalbenix.smartkeyphone.bean;

public class CreatePhoneRefillOrder {

    private String orderId;
    private String orderNum;
    private String refillPrice;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getRefillPrice() {
        return refillPrice;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setRefillPrice(String refillPrice) {
        this.refillPrice = refillPrice;
    }
}
