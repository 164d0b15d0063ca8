/*
 * Describes one gate machine bound to a building, extending DataSupport from the litedao library
 * and implementing Parcelable so the same object can be passed between Android components. equals
 * and hashCode both use gateMachineId alone, so collections treat entries with the same machine id
 * as duplicates regardless of other fields. writeToParcel and the Parcel constructor move eleven
 * fields in one fixed order: ten strings, then the int position.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvafen.litedao.crud.DataSupport;

/**
 * 根据楼栋ID得到该楼栋下的绑定的门口机
 * 拿到门口机之后，可以添加钥匙
 */
public class GateMachineByBuildingIdAndUserId extends DataSupport implements Parcelable {

    /**
     * gateMachineNo: 门口机别名
     * roomId 房间号
     * gatePosition 门口机位置（1：中间 0：其它）
     */

    private String buildingId;
    private String buildingName;
    private String communityId;
    private String gateMachineId;
    private String gateMachineNickName;
    private String gateMachinePassword;
    private String gatePhotoUrl;
    private String type;
    private String gateMachineNo;
    private String roomId;
    /**
     * Unset, this is 0, which the getter's documentation reads as the other position rather than
     * the middle one.
     */
    private int gatePosition;

    public String getBuildingId() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getGateMachineId() {
        return gateMachineId;
    }

    public String getGateMachineNickName() {
        return gateMachineNickName;
    }

    public String getGateMachinePassword() {
        return gateMachinePassword;
    }

    public String getGatePhotoUrl() {
        return gatePhotoUrl;
    }

    public String getType() {
        return type;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setGateMachineId(String gateMachineId) {
        this.gateMachineId = gateMachineId;
    }

    public void setGateMachineNickName(String gateMachineNickName) {
        this.gateMachineNickName = gateMachineNickName;
    }

    public void setGateMachinePassword(String gateMachinePassword) {
        this.gateMachinePassword = gateMachinePassword;
    }

    public void setGatePhotoUrl(String gatePhotoUrl) {
        this.gatePhotoUrl = gatePhotoUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGateMachineNo() {
        return gateMachineNo;
    }

    public void setGateMachineNo(String gateMachineNo) {
        this.gateMachineNo = gateMachineNo;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * 获取门口机位置
     * @return 1：中间 0：其它
     */
    public int getGatePosition() {
        return gatePosition;
    }

    /**
     * 设置门口机位置
     * @param gatePosition 1：中间 0：其它
     */
    public void setGatePosition(int gatePosition) {
        this.gatePosition = gatePosition;
    }

    public GateMachineByBuildingIdAndUserId() {
    }

    /**
     * Reads the ten strings in declaration order and the int gatePosition last, matching
     * writeToParcel; a field added to one method must be added at the same place in the other.
     */
    protected GateMachineByBuildingIdAndUserId(Parcel in) {
        this.buildingId = in.readString();
        this.buildingName = in.readString();
        this.communityId = in.readString();
        this.gateMachineId = in.readString();
        this.gateMachineNickName = in.readString();
        this.gateMachinePassword = in.readString();
        this.gatePhotoUrl = in.readString();
        this.type = in.readString();
        this.gateMachineNo = in.readString();
        this.roomId = in.readString();
        this.gatePosition = in.readInt();
    }

    /**
     * Equality uses gateMachineId alone, so two entries for the same machine with different names
     * or rooms are equal. A null gateMachineId matches nothing. A null argument or one of another
     * class is never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GateMachineByBuildingIdAndUserId)) {
            return false;
        }
        return gateMachineId != null && gateMachineId.equals(((GateMachineByBuildingIdAndUserId) o).getGateMachineId());
    }

    /**
     * Matches equals by hashing only gateMachineId, with 0 for a null id; changing gateMachineId
     * while the object is in a HashSet or HashMap key leaves it in the wrong bucket, so lookups
     * miss it.
     */
    @Override
    public int hashCode() {
        return gateMachineId != null ? gateMachineId.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as the Parcel constructor: buildingId through roomId as strings, then
     * gatePosition as an int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.buildingId);
        dest.writeString(this.buildingName);
        dest.writeString(this.communityId);
        dest.writeString(this.gateMachineId);
        dest.writeString(this.gateMachineNickName);
        dest.writeString(this.gateMachinePassword);
        dest.writeString(this.gatePhotoUrl);
        dest.writeString(this.type);
        dest.writeString(this.gateMachineNo);
        dest.writeString(this.roomId);
        dest.writeInt(this.gatePosition);
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling; it delegates to the
     * protected constructor.
     */
    public static final Parcelable.Creator<GateMachineByBuildingIdAndUserId> CREATOR = new Parcelable.Creator<GateMachineByBuildingIdAndUserId>() {
        @Override
        public GateMachineByBuildingIdAndUserId createFromParcel(Parcel source) {
            return new GateMachineByBuildingIdAndUserId(source);
        }

        @Override
        public GateMachineByBuildingIdAndUserId[] newArray(int size) {
            return new GateMachineByBuildingIdAndUserId[size];
        }
    };
}
