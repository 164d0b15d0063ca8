/*
 * Channel record for a device: model and device id, channel name and number, picture URL, alarm
 * and cs status ints, and share and online flags. It implements Parcelable and writes its nine
 * fields in a fixed order that the Parcel constructor reads back in the same order. Each boolean
 * travels as one byte, written as 1 or 0.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LCChannelEntity implements Parcelable {
    public static final Creator<LCChannelEntity> CREATOR = new Creator<LCChannelEntity>() {
        @Override
        public LCChannelEntity createFromParcel(Parcel source) {
            return new LCChannelEntity(source);
        }

        @Override
        public LCChannelEntity[] newArray(int size) {
            return new LCChannelEntity[size];
        }
    };
    private String deviceModel;
    private String deviceId;
    /**
     * Int that defaults to 0; no meaning is given to its values here.
     */
    private int alarmStatus;
    private String channelName;
    private boolean shareStatus;
    private String channelPicUrl;
    /**
     * Numeric id, separate from deviceId; both are needed to tell apart channels of one device.
     */
    private int channelId;
    private boolean channelOnline;
    private int csStatus;

    public LCChannelEntity() {
    }

    /**
     * Reads fields in writeToParcel's order: two strings, an int, a string, a byte, a string, an
     * int, a byte, an int; a shift would misread ints as bytes or strings.
     */
    protected LCChannelEntity(Parcel in) {
        this.deviceModel = in.readString();
        this.deviceId = in.readString();
        this.alarmStatus = in.readInt();
        this.channelName = in.readString();
        // Any non-zero byte reads as true, so the 1 written by writeToParcel comes back as true
        // and 0 as false.
        this.shareStatus = in.readByte() != 0;
        this.channelPicUrl = in.readString();
        this.channelId = in.readInt();
        this.channelOnline = in.readByte() != 0;
        this.csStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceModel);
        dest.writeString(this.deviceId);
        dest.writeInt(this.alarmStatus);
        dest.writeString(this.channelName);
        // Parcel gets a byte here rather than a boolean: 1 for true, 0 for false.
        dest.writeByte(this.shareStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.channelPicUrl);
        dest.writeInt(this.channelId);
        dest.writeByte(this.channelOnline ? (byte) 1 : (byte) 0);
        dest.writeInt(this.csStatus);
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelPicUrl() {
        return channelPicUrl;
    }

    public int getCsStatus() {
        return csStatus;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public boolean isChannelOnline() {
        return channelOnline;
    }

    public boolean isShareStatus() {
        return shareStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelOnline(boolean channelOnline) {
        this.channelOnline = channelOnline;
    }

    public void setChannelPicUrl(String channelPicUrl) {
        this.channelPicUrl = channelPicUrl;
    }

    public void setCsStatus(int csStatus) {
        this.csStatus = csStatus;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setShareStatus(boolean shareStatus) {
        this.shareStatus = shareStatus;
    }
}
