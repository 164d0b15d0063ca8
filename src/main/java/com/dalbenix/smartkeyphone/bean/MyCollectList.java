/*
 * Carries one collected shop entry as fifteen String properties and lets Android pass it between
 * components by implementing Parcelable. Callers either build an instance with the public
 * no-argument constructor and the setters, or the framework rebuilds one through CREATOR, which
 * calls the protected Parcel constructor. That constructor reads the strings back in exactly the
 * order writeToParcel wrote them, because a Parcel stores values by position only, with no field
 * names. Getters and setters do no checking, so null values pass through both paths unchanged.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyCollectList implements Parcelable {
    private String shopId;
    private String periPicture;
    private String shopName ;
    private String remarks ;
    private String contactPhone ;
    private String periAddress ;
    private String sendcost ;
    private String getDistr ;
    private String distributioncost ;
    private String businessHours ;
    private String longitude ;
    private String latitude ;
    private String autoId ;
    private String shopCategory;
    private String detailsUrl;

    /**
     * Leaves every field null; used when filling the object through setters rather than from a
     * Parcel.
     */
    public MyCollectList() {
    }

    /**
     * Reads the fifteen strings in the same sequence as writeToParcel, shopId first and detailsUrl
     * last. If one side gains, loses or reorders a field without the other, every later field
     * shifts, e.g. dropping the sendcost read would put the getDistr value into sendcost.
     */
    protected MyCollectList(Parcel in) {
        shopId = in.readString();
        periPicture = in.readString();
        shopName = in.readString();
        remarks = in.readString();
        contactPhone = in.readString();
        periAddress = in.readString();
        sendcost = in.readString();
        getDistr = in.readString();
        distributioncost = in.readString();
        businessHours = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        autoId = in.readString();
        shopCategory = in.readString();
        detailsUrl = in.readString();

    }

    /**
     * Android locates this object by its public static final CREATOR name when unparcelling, so
     * the field must keep that name and those modifiers.
     */
    public static final Creator<MyCollectList> CREATOR = new Creator<MyCollectList>() {
        @Override
        public MyCollectList createFromParcel(Parcel in) {
            return new MyCollectList(in);
        }

        @Override
        public MyCollectList[] newArray(int size) {
            return new MyCollectList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAutoId() {
        return autoId;
    }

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

    public String getShopCategory() {
        return shopCategory;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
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

    public void setShopCategory(String shopCategory) {
        this.shopCategory = shopCategory;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopId);
        dest.writeString(periPicture);
        dest.writeString(shopName);
        dest.writeString(remarks);
        dest.writeString(contactPhone);
        dest.writeString(periAddress);
        dest.writeString(sendcost);
        dest.writeString(getDistr);
        dest.writeString(distributioncost);
        dest.writeString(businessHours);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(autoId);
        dest.writeString(shopCategory);
        dest.writeString(detailsUrl);

    }
}
