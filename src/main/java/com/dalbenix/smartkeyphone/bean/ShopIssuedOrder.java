/*
 * Holds an order's id and number as two text fields with plain accessors; both stay null until
 * set.
 */
package com.dalbenix.smartkeyphone.bean;


public class ShopIssuedOrder {


    private String orderId;
    private String orderNum;


    public String getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
