/*
 * Holds the values for one lock as strings, ints and longs, filled in through plain setters and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * visit the same fifteen fields in the same order and with matching types. The static CREATOR
 * hands each incoming Parcel to that constructor. The two lists must stay in lockstep, because a
 * Parcel stores no field names, so a missing or reordered entry shifts every later read.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TTLockInitInfo implements Parcelable {

    private String lockName;
    private String lockAlias;
    private String lockMac;
    private String lockKey;
    private int lockFlagPos;
    private String aesKeyStr;
    private String lockVersion;
    private String adminPwd;
    private String noKeyPwd;
    private String deletePwd;
    private String pwdInfo;
    /**
     * timestamp is kept as a String while date below is a long, and nothing in this class parses
     * one or relates the two.
     */
    private String timestamp;
    private int specialValue;
    private long timezoneRawOffset;
    private long date;


    /**
     * Leaves every String null and every number 0 until the setters run. writeString and
     * readString carry null through a Parcel, so an unset field comes back null rather than empty.
     */
    public TTLockInitInfo() {

    }

    public String getAdminPwd() {
        return adminPwd;
    }

    public String getAesKeyStr() {
        return aesKeyStr;
    }

    public long getDate() {
        return date;
    }

    public String getDeletePwd() {
        return deletePwd;
    }

    public String getLockAlias() {
        return lockAlias;
    }

    public int getLockFlagPos() {
        return lockFlagPos;
    }

    public String getLockKey() {
        return lockKey;
    }

    public String getLockMac() {
        return lockMac;
    }

    public String getLockName() {
        return lockName;
    }

    public String getLockVersion() {
        return lockVersion;
    }

    public String getNoKeyPwd() {
        return noKeyPwd;
    }

    public String getPwdInfo() {
        return pwdInfo;
    }

    public int getSpecialValue() {
        return specialValue;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public long getTimezoneRawOffset() {
        return timezoneRawOffset;
    }

    public void setAdminPwd(String adminPwd) {
        this.adminPwd = adminPwd;
    }

    public void setAesKeyStr(String aesKeyStr) {
        this.aesKeyStr = aesKeyStr;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDeletePwd(String deletePwd) {
        this.deletePwd = deletePwd;
    }

    public void setLockAlias(String lockAlias) {
        this.lockAlias = lockAlias;
    }

    public void setLockFlagPos(int lockFlagPos) {
        this.lockFlagPos = lockFlagPos;
    }

    public void setLockKey(String lockKey) {
        this.lockKey = lockKey;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public void setLockVersion(String lockVersion) {
        this.lockVersion = lockVersion;
    }

    public void setNoKeyPwd(String noKeyPwd) {
        this.noKeyPwd = noKeyPwd;
    }

    public void setPwdInfo(String pwdInfo) {
        this.pwdInfo = pwdInfo;
    }

    public void setSpecialValue(int specialValue) {
        this.specialValue = specialValue;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTimezoneRawOffset(long timezoneRawOffset) {
        this.timezoneRawOffset = timezoneRawOffset;
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special content flags apply to this
     * object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the whole wire format. If lockMac and lockKey were swapped here but not
        // in the constructor, each would quietly receive the other's value. A mismatched
        // int/String pair would misread every field after it.
        dest.writeString(this.lockName);
        dest.writeString(this.lockAlias);
        dest.writeString(this.lockMac);
        dest.writeString(this.lockKey);
        dest.writeInt(this.lockFlagPos);
        dest.writeString(this.aesKeyStr);
        dest.writeString(this.lockVersion);
        dest.writeString(this.adminPwd);
        dest.writeString(this.noKeyPwd);
        dest.writeString(this.deletePwd);
        dest.writeString(this.pwdInfo);
        dest.writeString(this.timestamp);
        dest.writeInt(this.specialValue);
        dest.writeLong(this.timezoneRawOffset);
        dest.writeLong(this.date);
    }

    /**
     * Reads each value with the same type and in the same position that writeToParcel wrote it.
     * Being protected, it is reached through CREATOR rather than by general callers.
     */
    protected TTLockInitInfo(Parcel in) {
        this.lockName = in.readString();
        this.lockAlias = in.readString();
        this.lockMac = in.readString();
        this.lockKey = in.readString();
        this.lockFlagPos = in.readInt();
        this.aesKeyStr = in.readString();
        this.lockVersion = in.readString();
        this.adminPwd = in.readString();
        this.noKeyPwd = in.readString();
        this.deletePwd = in.readString();
        this.pwdInfo = in.readString();
        this.timestamp = in.readString();
        this.specialValue = in.readInt();
        this.timezoneRawOffset = in.readLong();
        this.date = in.readLong();
    }

    /**
     * Android looks up this static field by name when rebuilding the object. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of the requested
     * size whose slots are all null.
     */
    public static final Creator<TTLockInitInfo> CREATOR = new Creator<TTLockInitInfo>() {
        @Override
        public TTLockInitInfo createFromParcel(Parcel source) {
            return new TTLockInitInfo(source);
        }

        @Override
        public TTLockInitInfo[] newArray(int size) {
            return new TTLockInitInfo[size];
        }
    };
}
