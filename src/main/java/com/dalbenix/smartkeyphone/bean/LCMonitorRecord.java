/*
 * Record of a recording on a device channel: type, begin and end time strings, record id, device
 * id, channel number, file length, encryption mode and a size string. Five string fields start as
 * empty strings, so a new instance returns "" rather than null from their getters; deviceId has no
 * default. It implements Parcelable with a fixed field order. setChannelID takes a String and
 * parses it instead of taking an int.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LCMonitorRecord implements Parcelable {
    public static final Creator<LCMonitorRecord> CREATOR = new Creator<LCMonitorRecord>() {
        @Override
        public LCMonitorRecord createFromParcel(Parcel source) {
            return new LCMonitorRecord(source);
        }

        @Override
        public LCMonitorRecord[] newArray(int size) {
            return new LCMonitorRecord[size];
        }
    };
    /**
     * Empty-string defaults apply only to new instances; a setter or the Parcel constructor can
     * still store null over them.
     */
    private String type = "";
    private String endTime = "";
    private String recordId = "";
    private String beginTime = "";
    private String deviceId;
    private int channelID;
    /**
     * Int that defaults to 0 when unset.
     */
    private int fileLength;
    private int encryptMode;
    private String size = "";

    public LCMonitorRecord() {
    }

    /**
     * Five strings, then three ints, then size, matching writeToParcel; keep both in step when
     * adding fields.
     */
    protected LCMonitorRecord(Parcel in) {
        this.type = in.readString();
        this.endTime = in.readString();
        this.recordId = in.readString();
        this.beginTime = in.readString();
        this.deviceId = in.readString();
        this.channelID = in.readInt();
        this.fileLength = in.readInt();
        this.encryptMode = in.readInt();
        this.size = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.endTime);
        dest.writeString(this.recordId);
        dest.writeString(this.beginTime);
        dest.writeString(this.deviceId);
        dest.writeInt(this.channelID);
        dest.writeInt(this.fileLength);
        dest.writeInt(this.encryptMode);
        dest.writeString(this.size);
    }

    public String getBeginTime() {
        return beginTime;
    }

    public int getChannelID() {
        return channelID;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getFileLength() {
        return fileLength;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Parses the text with Integer.valueOf: "12" sets 12, while null, "abc", " 12" or a value past
     * Integer.MAX_VALUE throws NumberFormatException. Caught here, so channelID keeps its previous
     * value, 0 on a new instance.
     */
    public void setChannelID(String channelID) {
        try {
            // The Integer result is unboxed into the int field.
            this.channelID = Integer.valueOf(channelID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFileLength(int fileLength) {
        this.fileLength = fileLength;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }
}
