/*
 * Describes one shop entry as thirteen text fields: identity, address, coordinates, picture,
 * hours, phone, remarks, three cost values and a details link. The accessors only copy references,
 * so every value stays a string, numeric ones included, and any of them may be null.
 */
package com.dalbenix.smartkeyphone.bean;

public class AreaRepairListBean {
    private String shopId;
    private String shopName;
    private String periAddress;
    /**
     * Coordinates are strings here, so any numeric use needs parsing, and null or blank values are
     * not rejected.
     */
    private String longitude;
    private String latitude;
    private String periPicture;
    private String businessHours;
    private String contactPhone;
    private String remarks;
    /**
     * distributioncost, getDistr and sendcost are all free-form text, and nothing in the class
     * ties them together or checks them.
     */
    private String distributioncost;
    private String getDistr;
    private String sendcost;
    /**
     * detailsUrl is a plain string, and no link format is checked.
     */
    private String detailsUrl;

    public String getBusinessHours() {
        return businessHours;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public String getDistributioncost() {
        return distributioncost;
    }

    /**
     * The doubled prefix comes from the field being named getDistr, so renaming the field means
     * renaming this getter and its setter too.
     */
    public String getGetDistr() {
        return getDistr;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPeriAddress() {
        return periAddress;
    }

    public String getPeriPicture() {
        return periPicture;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSendcost() {
        return sendcost;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public void setDistributioncost(String distributioncost) {
        this.distributioncost = distributioncost;
    }

    public void setGetDistr(String getDistr) {
        this.getDistr = getDistr;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPeriAddress(String periAddress) {
        this.periAddress = periAddress;
    }

    public void setPeriPicture(String periPicture) {
        this.periPicture = periPicture;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSendcost(String sendcost) {
        this.sendcost = sendcost;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
