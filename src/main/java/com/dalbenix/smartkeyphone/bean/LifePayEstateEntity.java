/*
 * Bill entry for a property: type, a pay period as start and end strings, bill id, company name,
 * community id, rest money and balance as floats, a cost number, building name and a selection
 * flag. It implements Parcelable with a fixed field order, and the selection flag goes through the
 * Parcel as well, so a selection survives a Parcel round trip. Getters and setters do no checks.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LifePayEstateEntity implements Parcelable {
    public static final Creator<LifePayEstateEntity> CREATOR = new Creator<LifePayEstateEntity>() {
        @Override
        public LifePayEstateEntity createFromParcel(Parcel source) {
            return new LifePayEstateEntity(source);
        }

        @Override
        public LifePayEstateEntity[] newArray(int size) {
            return new LifePayEstateEntity[size];
        }
    };
    private String type;
    private String paytimeStart;
    private String costBillId;
    private String paytimeEnd;
    private String companyName;
    private String communityId;
    /**
     * Money values are floats, so an amount such as 0.1 is held only approximately and sums of
     * many floats can drift by small fractions.
     */
    private float restMoney;
    private float balance;
    private String costNumber;
    /** The room the bill is for, as its building and room read. */
    private String buildingName;
    /**
     * Not set by the no-argument constructor, so it starts as false; only setSelected or the
     * Parcel constructor changes it.
     */
    private boolean isSelected;

    public LifePayEstateEntity() {
    }

    /**
     * Order must match writeToParcel: six strings, two floats, costNumber, buildingName, then the selection
     * byte. A shift would make the float reads consume the wrong data.
     */
    protected LifePayEstateEntity(Parcel in) {
        this.type = in.readString();
        this.paytimeStart = in.readString();
        this.costBillId = in.readString();
        this.paytimeEnd = in.readString();
        this.companyName = in.readString();
        this.communityId = in.readString();
        // Both floats are read right after communityId, matching the two writeFloat calls after
        // that field.
        this.restMoney = in.readFloat();
        this.balance = in.readFloat();
        this.costNumber = in.readString();
        this.buildingName = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.paytimeStart);
        dest.writeString(this.costBillId);
        dest.writeString(this.paytimeEnd);
        dest.writeString(this.companyName);
        dest.writeString(this.communityId);
        dest.writeFloat(this.restMoney);
        dest.writeFloat(this.balance);
        dest.writeString(this.costNumber);
        dest.writeString(this.buildingName);
        // The boolean goes in as byte 1 or 0; the Parcel constructor turns any non-zero byte back
        // into true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public float getBalance() {
        return balance;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCostBillId() {
        return costBillId;
    }

    public String getCostNumber() {
        return costNumber;
    }

    /**
     * buildingName has no setter in this class; only the Parcel constructor assigns it here, so a
     * new instance returns null.
     */
    public String getBuildingName() {
        return buildingName;
    }

    public String getPaytimeEnd() {
        return paytimeEnd;
    }

    public String getPaytimeStart() {
        return paytimeStart;
    }

    public float getRestMoney() {
        return restMoney;
    }

    public String getType() {
        return type;
    }
    /**
     * Reports the selection flag; it comes from setSelected or from a Parcel, never from the bill
     * fields themselves.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCostBillId(String costBillId) {
        this.costBillId = costBillId;
    }

    public void setCostNumber(String costNumber) {
        this.costNumber = costNumber;
    }

    public void setPaytimeEnd(String paytimeEnd) {
        this.paytimeEnd = paytimeEnd;
    }

    public void setPaytimeStart(String paytimeStart) {
        this.paytimeStart = paytimeStart;
    }

    public void setRestMoney(float restMoney) {
        this.restMoney = restMoney;
    }

    /**
     * Assigns the field without this., which works because the parameter is named selected rather
     * than isSelected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setType(String type) {
        this.type = type;
    }
}
