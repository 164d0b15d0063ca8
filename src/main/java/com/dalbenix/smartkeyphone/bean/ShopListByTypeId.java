/*
 * Holds one shop entry as eleven text fields and two floats. It implements Parcelable, so
 * writeToParcel can write it into a Parcel and CREATOR can rebuild it. The Parcel constructor and
 * writeToParcel must list the thirteen fields in the same order and with the same types. The
 * remaining methods are plain accessors with no checks.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopListByTypeId implements Parcelable{



    private String shopId;
    private String periPicture;
    private String shopName;
    private String contactPhone;
    private String periAddress;
    /**
     * distributioncost is text, while sendcost and getDistr are floats; nothing here converts
     * between them.
     */
    private String distributioncost;
    private String remarks;
    private String beginTime;
    private String endTime;
    private String longitude;
    private String latitude;
    private float sendcost;
    private float getDistr;

    /**
     * The no-argument constructor leaves strings null and floats at 0; the setters then fill the
     * fields.
     */
    public ShopListByTypeId() {
    }

    /**
     * Reads eleven strings and then two floats, the same sequence writeToParcel writes. Reading in
     * any other order would put each value into the wrong field, or read a float where a string
     * was written.
     */
    protected ShopListByTypeId(Parcel in) {
        shopId = in.readString();
        periPicture = in.readString();
        shopName = in.readString();
        contactPhone = in.readString();
        periAddress = in.readString();
        distributioncost = in.readString();
        remarks = in.readString();
        beginTime = in.readString();
        endTime = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        sendcost = in.readFloat();
        getDistr = in.readFloat();
    }

    /**
     * Parcelable needs this public static CREATOR. createFromParcel hands the Parcel to the
     * protected constructor, and newArray returns an array of the given size with null slots.
     */
    public static final Creator<ShopListByTypeId> CREATOR = new Creator<ShopListByTypeId>() {
        @Override
        public ShopListByTypeId createFromParcel(Parcel in) {
            return new ShopListByTypeId(in);
        }

        @Override
        public ShopListByTypeId[] newArray(int size) {
            return new ShopListByTypeId[size];
        }
    };

    public String getBeginTime() {
        return beginTime;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getDistributioncost() {
        return distributioncost;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Named getGetDistr because the field itself is named getDistr.
     */
    public float getGetDistr() {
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

    public float getSendcost() {
        return sendcost;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setDistributioncost(String distributioncost) {
        this.distributioncost = distributioncost;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGetDistr(float getDistr) {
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

    public void setSendcost(float sendcost) {
        this.sendcost = sendcost;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopId);
        dest.writeString(periPicture);
        dest.writeString(shopName);
        dest.writeString(contactPhone);
        dest.writeString(periAddress);
        dest.writeString(distributioncost);
        dest.writeString(remarks);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeFloat(sendcost);
        dest.writeFloat(getDistr);
    }
}
