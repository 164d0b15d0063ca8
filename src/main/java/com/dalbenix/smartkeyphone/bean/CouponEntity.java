/*
 * Describes one coupon together with the shop it belongs to. The coupon fields (ids, type, price,
 * satisfyPrice, expiry date, received flag) sit next to shop fields named like those in
 * AreaRepairListBean. Every value is a string except hasReceived, and only getPrice substitutes a
 * default for null.
 */
package com.dalbenix.smartkeyphone.bean;

public class CouponEntity {
    /**
     * autoId and id are separate fields, and nothing in the class links or checks them.
     */
    private String autoId;
    private String businessHours;
    private String contactPhone;
    private String distributioncost;
    /**
     * Plain text with no format check, so any date comparison needs parsing by the caller.
     */
    private String expiryDate;//过期时间
    private String getDistr;
    private String id;
    private String latitude;
    private String longitude;
    private String periAddress;
    private String periPicture;
    private String price;
    private String remarks;
    /**
     * Text like price, so comparing an order total against it needs both values parsed, and no
     * default applies when it is null.
     */
    private String satisfyPrice;
    private String sendcost;
    private String shopId;
    private String shopName;
    /**
     * Kept as text, and no set of allowed values is defined here.
     */
    private String type;// 优惠卷类型
    /**
     * Defaults to false until setHasReceived is called.
     */
    private boolean hasReceived;

    public String getAutoId() {
        return autoId;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getDistributioncost() {
        return distributioncost;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getGetDistr() {
        return getDistr;
    }

    public String getId() {
        return id;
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

    public String getPrice() {
        // An unset price reads as "0", so Double.parseDouble or new BigDecimal on the result never
        // gets null. A stored blank or non-numeric string is still returned as it is and would
        // fail to parse.
        return price ==null?"0":price;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSatisfyPrice() {
        return satisfyPrice;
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

    public String getType() {
        return type;
    }

    public boolean isHasReceived() {
        return hasReceived;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setDistributioncost(String distributioncost) {
        this.distributioncost = distributioncost;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setGetDistr(String getDistr) {
        this.getDistr = getDistr;
    }

    public void setHasReceived(boolean hasReceived) {
        this.hasReceived = hasReceived;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSatisfyPrice(String satisfyPrice) {
        this.satisfyPrice = satisfyPrice;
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

    public void setType(String type) {
        this.type = type;
    }
}
