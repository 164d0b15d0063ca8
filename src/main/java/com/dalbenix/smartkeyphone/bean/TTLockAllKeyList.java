/*
 * Wraps a result listing keys, adding the key list to the error code, message and cache flag
 * inherited from TTLockHttpResult. Each AllKeyList entry can be flattened into a Parcel on its
 * own, while the outer wrapper itself is not Parcelable. Check isSuccess before relying on list,
 * which stays null until set.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TTLockAllKeyList extends TTLockHttpResult {

    private List<AllKeyList> list;

    public List<AllKeyList> getList() {
        return list;
    }

    public void setList(List<AllKeyList> list) {
        this.list = list;
    }

    public static class AllKeyList implements Parcelable{

        private int keyId;
        private String keyStatus;
        private int lockId;
        private String username;
        private int openid;
        /**
         * The three dates are longs with no unit or time zone fixed by this class; they are copied
         * through parcels unchanged.
         */
        private long startDate;
        private long endDate;
        private long date;

        public long getDate() {
            return date;
        }

        public long getEndDate() {
            return endDate;
        }

        public int getKeyId() {
            return keyId;
        }

        public String getKeyStatus() {
            return keyStatus;
        }

        public int getLockId() {
            return lockId;
        }

        public int getOpenid() {
            return openid;
        }

        public long getStartDate() {
            return startDate;
        }

        public String getUsername() {
            return username;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public void setKeyId(int keyId) {
            this.keyId = keyId;
        }

        public void setKeyStatus(String keyStatus) {
            this.keyStatus = keyStatus;
        }

        public void setLockId(int lockId) {
            this.lockId = lockId;
        }

        public void setOpenid(int openid) {
            this.openid = openid;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public AllKeyList() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(keyId);
            dest.writeInt(lockId);
            dest.writeInt(openid);
            dest.writeString(username);
            dest.writeString(keyStatus);
            dest.writeLong(startDate);
            dest.writeLong(endDate);
            dest.writeLong(date);
        }

        /**
         * Reads positionally, matching writeToParcel field for field; a null username or keyStatus
         * written there comes back as null.
         */
        protected AllKeyList(Parcel parcel) {
            this.keyId = parcel.readInt();
            this.lockId = parcel.readInt();
            this.openid = parcel.readInt();
            this.username = parcel.readString();
            this.keyStatus = parcel.readString();
            this.startDate = parcel.readLong();
            this.endDate = parcel.readLong();
            this.date = parcel.readLong();
        }

        /**
         * Required by Parcelable; both methods only delegate to the Parcel constructor or allocate
         * an array of nulls.
         */
        public static final Creator<AllKeyList> CREATOR = new Creator<AllKeyList>() {
            @Override
            public AllKeyList createFromParcel(Parcel source) {
                return new AllKeyList(source);
            }

            @Override
            public AllKeyList[] newArray(int size) {
                return new AllKeyList[size];
            }
        };
    }
}
