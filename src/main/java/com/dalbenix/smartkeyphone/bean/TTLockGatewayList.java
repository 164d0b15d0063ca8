/*
 * Wraps a result listing gateways, adding the gateway list to the inherited error code, message
 * and cache flag. Each GatewayList entry extends DataSupport and is Parcelable, carrying its id,
 * MAC string, name, online value and lock count.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvafen.litedao.crud.DataSupport;

import java.util.List;

/**
 * 云获取网关列表
 */
public class TTLockGatewayList extends TTLockHttpResult {

    private List<GatewayList> list;

    public List<GatewayList> getList() {
        return list;
    }

    public void setList(List<GatewayList> list) {
        this.list = list;
    }


    public static class GatewayList extends DataSupport implements Parcelable {

        private String gatewayMac;
        private String gatewayName;
        /**
         * isOnline is an int rather than a boolean; this class attaches no meaning to its values
         * and copies them through parcels as they are.
         */
        private int isOnline;
        private int gatewayId;
        private int lockNum;

        public int getGatewayId() {
            return gatewayId;
        }

        public String getGatewayMac() {
            return gatewayMac;
        }

        public int getIsOnline() {
            return isOnline;
        }

        public int getLockNum() {
            return lockNum;
        }

        public void setGatewayId(int gatewayId) {
            this.gatewayId = gatewayId;
        }

        public void setGatewayMac(String gatewayMac) {
            this.gatewayMac = gatewayMac;
        }

        public void setIsOnline(int isOnline) {
            this.isOnline = isOnline;
        }

        public void setLockNum(int lockNum) {
            this.lockNum = lockNum;
        }

        public GatewayList() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /** The name typed when the gateway was added; null for one added without. */
        public String getGatewayName() {
            return gatewayName;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(gatewayId);
            parcel.writeString(gatewayMac);
            parcel.writeString(gatewayName);
            parcel.writeInt(lockNum);
            parcel.writeInt(isOnline);
        }

        protected GatewayList(Parcel parcel) {
            this.gatewayId = parcel.readInt();
            this.gatewayMac = parcel.readString();
            this.gatewayName = parcel.readString();
            this.lockNum = parcel.readInt();
            this.isOnline = parcel.readInt();
        }

        /**
         * Required by Parcelable; delegates to the protected constructor or returns an array of
         * nulls of the given size.
         */
        public static final Creator<GatewayList> CREATOR = new Creator<GatewayList>() {
            @Override
            public GatewayList createFromParcel(Parcel source) {
                return new GatewayList(source);
            }

            @Override
            public GatewayList[] newArray(int size) {
                return new GatewayList[size];
            }
        };
    }
}
