/*
 * Payout account record that can be passed between Android components as a Parcel. The Parcel
 * constructor and writeToParcel must handle the six fields in the same order, id, type, account,
 * accountName, counterFeePercentage, selected, since the stream carries no field names. The fee
 * percentage stays a string, so any arithmetic on it needs parsing first.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyChequeAccount implements Parcelable {
    private String id;
    private int type;
    private String account;
    private String accountName;
    private String counterFeePercentage;
    private boolean selected;

    public MyChequeAccount() {
    }

    protected MyChequeAccount(Parcel in) {
        id = in.readString();
        type = in.readInt();
        account = in.readString();
        accountName = in.readString();
        counterFeePercentage = in.readString();
        // The flag travels as one byte: true is written as 1, and on reading any non-zero byte
        // gives true, so 1 maps back to true and 0 to false.
        selected = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild accounts; newArray(3) returns an array of
     * three null slots.
     */
    public static final Creator<MyChequeAccount> CREATOR = new Creator<MyChequeAccount>() {
        @Override
        public MyChequeAccount createFromParcel(Parcel in) {
            return new MyChequeAccount(in);
        }

        @Override
        public MyChequeAccount[] newArray(int size) {
            return new MyChequeAccount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeString(account);
        dest.writeString(accountName);
        dest.writeString(counterFeePercentage);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCounterFeePercentage() {
        return counterFeePercentage;
    }

    public void setCounterFeePercentage(String counterFeePercentage) {
        this.counterFeePercentage = counterFeePercentage;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
