/*
 * Describes one top-up offer for a phone number: face value, discounted price and goods price kept
 * as strings, a list of flow regions, a title and a selection flag. Two getter and setter pairs,
 * getRefillFlowRegion/setRefillFlowRegion and getRegionList/setRegionList, read and write the same
 * regionList field, so a value set through either is visible through both. No prices are parsed or
 * compared here.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

public class PhoneBillFlowRefill {
    /*货物话费、流量、充值费用*/
    private String billOrFlowType ;
    /*面值*/
    private String faceValue ;
    /*优惠价格*/
    private String favorablePrice ;
    /*物品id*/
    private String goodsId ;
    /*相应的话费、流量的价格*/
    private String goodsPrice ;
    /*电话所在的地址*/
    private String phoneAddress ;
    /*电话号码*/
    private String phoneNumber ;
    /*流量类型列表*/
    private List<RefillFlowRegion> regionList;
    /**
     * title is stored and returned exactly as given.
     */
    private String title ;
    /**
     * 是否被选中
     */
    private boolean isSelected ;

    public String getBillOrFlowType() {
        return billOrFlowType;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public String getFavorablePrice() {
        return favorablePrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getPhoneAddress() {
        return phoneAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Alias of getRegionList: both return the same list reference, or null when none was set.
     */
    public List<RefillFlowRegion> getRefillFlowRegion() {
        return regionList;
    }

    public List<RefillFlowRegion> getRegionList() {
        return regionList;
    }

    public String getTitle() {
        return title;
    }

    /**
     * isSelected starts false and changes only through setSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setBillOrFlowType(String billOrFlowType) {
        this.billOrFlowType = billOrFlowType;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public void setFavorablePrice(String favorablePrice) {
        this.favorablePrice = favorablePrice;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setPhoneAddress(String phoneAddress) {
        this.phoneAddress = phoneAddress;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Same effect as setRegionList; whichever of the two setters runs last decides the value.
     */
    public void setRefillFlowRegion(List<RefillFlowRegion> regionList) {
        this.regionList = regionList;
    }

    public void setRegionList(List<RefillFlowRegion> regionList) {
        this.regionList = regionList;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A price and type pair held in regionList. Its only constructor takes both values, so there
     * is no no-argument constructor and every instance starts with both fields assigned, possibly
     * to null.
     */
    public static class RefillFlowRegion{
        /*流量类型价格*/
        private String price;
        /*流量类型*/
        private String type;

        public RefillFlowRegion(String price,String type){
            this.price = price;
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public String getType() {
            return type;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
