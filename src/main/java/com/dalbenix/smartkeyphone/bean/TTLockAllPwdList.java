/*
 * Wraps a result listing keyboard passwords, adding the password list to the inherited error code,
 * message and cache flag. Each AllPwdList entry extends DataSupport and also implements
 * Parcelable, so the same object is both a DataSupport subclass and transferable through a Parcel.
 * Callers should check isSuccess before reading list, which is null until set.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvafen.litedao.crud.DataSupport;

import java.util.List;

public class TTLockAllPwdList extends TTLockHttpResult {

    private List<AllPwdList> list;

    public List<AllPwdList> getList() {
        return list;
    }

    public void setList(List<AllPwdList> list) {
        this.list = list;
    }

    /**
     * Fields are plain values, so an entry built with the no-argument constructor has zero ids,
     * version and type, zero dates and a null password until the setters run.
     */
    public static class AllPwdList extends DataSupport implements Parcelable {

        private int keyboardPwdId;
        private String keyboardPwd;
        private int lockId;
        /**
         * Version and type are kept as raw ints; this class gives them no meaning and performs no
         * range check.
         */
        private int keyboardPwdVersion;
        private int keyboardPwdType;
        private long startDate;
        private long endDate;
        private long date;

        public long getDate() {
            return date;
        }

        public long getEndDate() {
            return endDate;
        }

        public String getKeyboardPwd() {
            return keyboardPwd;
        }

        public int getKeyboardPwdId() {
            return keyboardPwdId;
        }

        public int getKeyboardPwdType() {
            return keyboardPwdType;
        }

        public int getKeyboardPwdVersion() {
            return keyboardPwdVersion;
        }

        public int getLockId() {
            return lockId;
        }

        public long getStartDate() {
            return startDate;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public void setKeyboardPwd(String keyboardPwd) {
            this.keyboardPwd = keyboardPwd;
        }

        public void setKeyboardPwdId(int keyboardPwdId) {
            this.keyboardPwdId = keyboardPwdId;
        }

        public void setKeyboardPwdType(int keyboardPwdType) {
            this.keyboardPwdType = keyboardPwdType;
        }

        public void setKeyboardPwdVersion(int keyboardPwdVersion) {
            this.keyboardPwdVersion = keyboardPwdVersion;
        }

        public void setLockId(int lockId) {
            this.lockId = lockId;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public AllPwdList() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(keyboardPwdId);
            dest.writeInt(lockId);
            dest.writeString(keyboardPwd);
            dest.writeInt(keyboardPwdVersion);
            dest.writeInt(keyboardPwdType);
            dest.writeLong(startDate);
            dest.writeLong(endDate);
            dest.writeLong(date);
        }

        /**
         * Reads back positionally; for example, if version and type were swapped on one side only,
         * each would silently receive the other's value.
         */
        protected AllPwdList(Parcel parcel) {
            this.keyboardPwdId = parcel.readInt();
            this.lockId = parcel.readInt();
            this.keyboardPwd = parcel.readString();
            this.keyboardPwdVersion = parcel.readInt();
            this.keyboardPwdType = parcel.readInt();
            this.startDate = parcel.readLong();
            this.endDate = parcel.readLong();
            this.date = parcel.readLong();
        }

        /**
         * Required by Parcelable; it delegates to the protected constructor and makes arrays of
         * nulls.
         */
        public static final Creator<AllPwdList> CREATOR = new Creator<AllPwdList>() {
            @Override
            public AllPwdList createFromParcel(Parcel source) {
                return new AllPwdList(source);
            }

            @Override
            public AllPwdList[] newArray(int size) {
                return new AllPwdList[size];
            }
        };
    }
}
