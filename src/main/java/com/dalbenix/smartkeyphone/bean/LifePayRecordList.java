/*
 * Payment record: subject name, picture path, pay mode, create date, money, auto id, pay number,
 * trading state, company and time cycle as strings, plus a month count as an int. It implements
 * Parcelable, writing the ten strings and then the int in a fixed order that the Parcel
 * constructor reads back in the same order. Only getEstateCostSubjectName masks null, returning an
 * empty string; every other getter returns the stored value, null included.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LifePayRecordList implements Parcelable {
    public static final Creator<LifePayRecordList> CREATOR = new Creator<LifePayRecordList>() {
        @Override
        public LifePayRecordList createFromParcel(Parcel source) {
            return new LifePayRecordList(source);
        }

        @Override
        public LifePayRecordList[] newArray(int size) {
            return new LifePayRecordList[size];
        }
    };

    private String estateCostSubjectName;
    private String picturePath;
    private String payMode;
    private String createDate;
    /**
     * Money is held as text; nothing here parses it, so its format is whatever the setter or
     * Parcel supplied.
     */
    private String payMoney;
    private String autoId;
    private String payNumber;
    private String tradingState;
    private String companyName;
    private String timeCycle;
    /**
     * Int that defaults to 0 when unset.
     */
    private int month;

    public LifePayRecordList() {
    }

    /**
     * Reads the ten strings then the int in writeToParcel's order; any mismatch makes the values
     * land in the wrong fields.
     */
    protected LifePayRecordList(Parcel in) {
        this.estateCostSubjectName = in.readString();
        this.picturePath = in.readString();
        this.payMode = in.readString();
        this.createDate = in.readString();
        this.payMoney = in.readString();
        this.autoId = in.readString();
        this.payNumber = in.readString();
        this.tradingState = in.readString();
        this.companyName = in.readString();
        this.timeCycle = in.readString();
        // The int comes last because writeToParcel writes it last; reading it earlier would
        // consume part of a string.
        this.month = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.estateCostSubjectName);
        dest.writeString(this.picturePath);
        dest.writeString(this.payMode);
        dest.writeString(this.createDate);
        dest.writeString(this.payMoney);
        dest.writeString(this.autoId);
        dest.writeString(this.payNumber);
        dest.writeString(this.tradingState);
        dest.writeString(this.companyName);
        dest.writeString(this.timeCycle);
        dest.writeInt(this.month);
    }

    public String getAutoId() {
        return autoId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEstateCostSubjectName() {
        // Turns a null subject name into "", so callers can show or concatenate it without a null
        // check; a stored empty string is returned as is.
        return estateCostSubjectName==null?"":estateCostSubjectName;
    }

    public int getMonth() {
        return month;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getPayNumber() {
        return payNumber;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public String getTimeCycle() {
        return timeCycle;
    }

    public String getTradingState() {
        return tradingState;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Accepts null; the getter then reports "" instead.
     */
    public void setEstateCostSubjectName(String estateCostSubjectName) {
        this.estateCostSubjectName = estateCostSubjectName;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayNumber(String payNumber) {
        this.payNumber = payNumber;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public void setTimeCycle(String timeCycle) {
        this.timeCycle = timeCycle;
    }

    public void setTradingState(String tradingState) {
        this.tradingState = tradingState;
    }
}
