/*
 * Wraps a result listing fingerprints, adding the list to the inherited error code, message and
 * cache flag. Each FingerprintList entry carries its ids, the fingerprint number as a long, a name
 * and three dates, and can be flattened into a Parcel and rebuilt from one. Check isSuccess on the
 * wrapper before using list, which is null until set.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TTLockFingerprint extends TTLockHttpResult {
    private List<FingerprintList> list;

    public List<FingerprintList> getList() {
        return list;
    }

    public void setList(List<FingerprintList> list) {
        this.list = list;
    }

    public static class FingerprintList implements Parcelable {

        private int fingerprintId;
        private int lockId;
        /**
         * fingerprintNumber is a long while fingerprintId is an int, so the two must not be
         * swapped in the parcel methods, where the type decides how many bytes each read consumes.
         */
        private long fingerprintNumber;
        private String fingerprintName;
        private long startDate;
        private long endDate;
        private long createDate;

        public long getCreateDate() {
            return createDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public int getFingerprintId() {
            return fingerprintId;
        }

        public long getFingerprintNumber() {
            return fingerprintNumber;
        }

        public int getLockId() {
            return lockId;
        }

        public long getStartDate() {
            return startDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public void setFingerprintId(int fingerprintId) {
            this.fingerprintId = fingerprintId;
        }

        public void setFingerprintNumber(long fingerprintNumber) {
            this.fingerprintNumber = fingerprintNumber;
        }

        public void setLockId(int lockId) {
            this.lockId = lockId;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public FingerprintList() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /** The name typed when the fingerprint was added; null for ones added without one. */
        public String getFingerprintName() {
            return fingerprintName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(fingerprintId);
            dest.writeInt(lockId);
            dest.writeLong(fingerprintNumber);
            dest.writeString(fingerprintName);
            dest.writeLong(startDate);
            dest.writeLong(endDate);
            dest.writeLong(createDate);
        }

        /**
         * Any field added to this class needs a matching write and read at the same position in
         * both methods, otherwise every later field is misread.
         */
        protected FingerprintList(Parcel parcel) {
            this.fingerprintId = parcel.readInt();
            this.lockId = parcel.readInt();
            this.fingerprintNumber = parcel.readLong();
            this.fingerprintName = parcel.readString();
            this.startDate = parcel.readLong();
            this.endDate = parcel.readLong();
            this.createDate = parcel.readLong();
        }

        /**
         * Required by Parcelable; it only delegates to the protected constructor or allocates an
         * array of nulls.
         */
        public static final Creator<FingerprintList> CREATOR = new Creator<FingerprintList>() {
            @Override
            public FingerprintList createFromParcel(Parcel source) {
                return new FingerprintList(source);
            }

            @Override
            public FingerprintList[] newArray(int size) {
                return new FingerprintList[size];
            }
        };
    }
}
