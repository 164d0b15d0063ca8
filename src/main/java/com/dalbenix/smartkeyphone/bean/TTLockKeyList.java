/*
 * Models a key-list response: TTLockKeyList adds a list of KeyList entries and a lastUpdateDate to
 * what TTLockHttpResult carries. Each KeyList describes one key with its ids, status strings,
 * codes, electricQuantity and start/end window, and holds one nested LockVersion. KeyList and
 * LockVersion both extend DataSupport and implement Parcelable. When KeyList is written to a
 * Parcel, it writes its own values first and then hands the nested LockVersion to writeParcelable,
 * which writes five strings. The Parcel constructors read everything back in that same order.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvafen.litedao.crud.DataSupport;

import java.util.List;

/**
 * 获取TTLock钥匙列表
 */

public class TTLockKeyList extends TTLockHttpResult {

    /**
     * keyList is null until setKeyList runs, and no accessor here substitutes an empty list, so
     * callers that iterate it must check for null first.
     */
    private List<KeyList> keyList;
    /**
     * lastUpdateDate is stored exactly as given, and nothing here interprets its unit or compares
     * it with the entries' dates.
     */
    private long lastUpdateDate;

    public List<KeyList> getKeyList() {
        return keyList;
    }

    public long getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setKeyList(List<KeyList> keyList) {
        this.keyList = keyList;
    }

    public void setLastUpdateDate(long lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    /**
     * Static nested class, so entries can be built and unparceled without an enclosing
     * TTLockKeyList. Any field added here has to be placed consistently in both writeToParcel and
     * the Parcel constructor.
     */
    public static class KeyList extends DataSupport implements Parcelable {

        private int keyId;//当前锁的键id
        private int lockId;//锁id
        /**
         * userType and keyStatus are free strings; no allowed set of values is checked here.
         */
        private String userType;
        private String keyStatus;
        private String lockName;
        private String lockAlias;
        private String lockKey;
        private String lockMac;
        private int lockFlagPos;
        private String adminPwd;
        private String noKeyPwd;
        private String deletePwd;
        private int electricQuantity;
        private String aesKeyStr;
        /**
         * startDate and endDate are stored as given, and nothing checks that startDate is before
         * endDate.
         */
        private long startDate;
        private long endDate;
        private long timezoneRawOffset;
        /**
         * Here lockVersion is a nested LockVersion object, whereas TTLockInitInfo stores
         * lockVersion as a String. Nothing in these classes converts between the two forms.
         */
        private LockVersion lockVersion;

        /**
         * Leaves the ints at 0, the longs at 0 and every String and lockVersion null until the
         * setters fill them.
         */
        public KeyList() {

        }

        public String getAdminPwd() {
            return adminPwd;
        }

        public String getAesKeyStr() {
            return aesKeyStr;
        }

        public String getDeletePwd() {
            return deletePwd;
        }

        public int getElectricQuantity() {
            return electricQuantity;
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

        public String getLockAlias() {
            return lockAlias;
        }

        public int getLockFlagPos() {
            return lockFlagPos;
        }

        public int getLockId() {
            return lockId;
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

        public LockVersion getLockVersion() {
            return lockVersion;
        }

        public String getNoKeyPwd() {
            return noKeyPwd;
        }

        public long getStartDate() {
            return startDate;
        }

        public long getTimezoneRawOffset() {
            return timezoneRawOffset;
        }

        public String getUserType() {
            return userType;
        }

        public void setAdminPwd(String adminPwd) {
            this.adminPwd = adminPwd;
        }

        public void setAesKeyStr(String aesKeyStr) {
            this.aesKeyStr = aesKeyStr;
        }

        public void setDeletePwd(String deletePwd) {
            this.deletePwd = deletePwd;
        }

        public void setElectricQuantity(int electricQuantity) {
            this.electricQuantity = electricQuantity;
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

        public void setLockAlias(String lockAlias) {
            this.lockAlias = lockAlias;
        }

        public void setLockFlagPos(int lockFlagPos) {
            this.lockFlagPos = lockFlagPos;
        }

        public void setLockId(int lockId) {
            this.lockId = lockId;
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

        public void setLockVersion(LockVersion lockVersion) {
            this.lockVersion = lockVersion;
        }

        public void setNoKeyPwd(String noKeyPwd) {
            this.noKeyPwd = noKeyPwd;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public void setTimezoneRawOffset(long timezoneRawOffset) {
            this.timezoneRawOffset = timezoneRawOffset;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        /**
         * Returns 0 because neither this entry nor its nested LockVersion holds file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes seventeen flat values, from keyId through timezoneRawOffset, and then the
            // nested object. The order differs from TTLockInitInfo: the ids come first and lockKey
            // precedes lockMac. The two parcel formats therefore cannot be read as each other.
            dest.writeInt(this.keyId);
            dest.writeInt(this.lockId);
            dest.writeString(this.userType);
            dest.writeString(this.keyStatus);
            dest.writeString(this.lockName);
            dest.writeString(this.lockAlias);
            dest.writeString(this.lockKey);
            dest.writeString(this.lockMac);
            dest.writeInt(this.lockFlagPos);
            dest.writeString(this.adminPwd);
            dest.writeString(this.noKeyPwd);
            dest.writeString(this.deletePwd);
            dest.writeInt(this.electricQuantity);
            dest.writeString(this.aesKeyStr);
            dest.writeLong(this.startDate);
            dest.writeLong(this.endDate);
            dest.writeLong(this.timezoneRawOffset);
            // writeParcelable records the class name before calling LockVersion.writeToParcel. If
            // lockVersion is null, it writes a null marker instead, so an entry without version
            // data round-trips as null. Passing flags on keeps the caller's write flags for the
            // nested object.
            dest.writeParcelable(this.lockVersion, flags);
        }

        /**
         * Mirrors writeToParcel value for value. Putting a new read anywhere other than its
         * matching write position would shift every field after it.
         */
        protected KeyList(Parcel in) {
            this.keyId = in.readInt();
            this.lockId = in.readInt();
            this.userType = in.readString();
            this.keyStatus = in.readString();
            this.lockName = in.readString();
            this.lockAlias = in.readString();
            this.lockKey = in.readString();
            this.lockMac = in.readString();
            this.lockFlagPos = in.readInt();
            this.adminPwd = in.readString();
            this.noKeyPwd = in.readString();
            this.deletePwd = in.readString();
            this.electricQuantity = in.readInt();
            this.aesKeyStr = in.readString();
            this.startDate = in.readLong();
            this.endDate = in.readLong();
            this.timezoneRawOffset = in.readLong();
            // readParcelable uses LockVersion's class loader to resolve the recorded class name
            // and returns null when it meets the null marker.
            this.lockVersion = in.readParcelable(LockVersion.class.getClassLoader());
        }

        /**
         * Required by Android to rebuild entries, for example when a KeyList travels inside an
         * Intent or Bundle. newArray only allocates an array of nulls.
         */
        public static final Creator<KeyList> CREATOR = new Creator<KeyList>() {
            @Override
            public KeyList createFromParcel(Parcel source) {
                return new KeyList(source);
            }

            @Override
            public KeyList[] newArray(int size) {
                return new KeyList[size];
            }
        };

        /**
         * Nested inside KeyList and carries only five strings. It is written as one unit by
         * KeyList's writeParcelable call rather than field by field.
         */
        public static class LockVersion extends DataSupport implements Parcelable {

            private String protocolType;
            private String protocolVersion;
            private String scene;
            private String groupId;
            private String orgId;

            /**
             * Leaves all five strings null until the setters fill them.
             */
            public LockVersion() {

            }

            public String getGroupId() {
                return groupId;
            }

            public String getOrgId() {
                return orgId;
            }

            public String getProtocolType() {
                return protocolType;
            }

            public String getProtocolVersion() {
                return protocolVersion;
            }

            public String getScene() {
                return scene;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public void setProtocolType(String protocolType) {
                this.protocolType = protocolType;
            }

            public void setProtocolVersion(String protocolVersion) {
                this.protocolVersion = protocolVersion;
            }

            public void setScene(String scene) {
                this.scene = scene;
            }

            /**
             * Returns 0 because only strings are stored.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Fixed order: protocolType, protocolVersion, scene, groupId, orgId. The Parcel
                // constructor below reads the same five strings in the same order.
                dest.writeString(this.protocolType);
                dest.writeString(this.protocolVersion);
                dest.writeString(this.scene);
                dest.writeString(this.groupId);
                dest.writeString(this.orgId);
            }

            /**
             * Because every field is a String, a reordering here would not fail loudly; values
             * would simply land in the wrong fields.
             */
            protected LockVersion(Parcel in) {
                this.protocolType = in.readString();
                this.protocolVersion = in.readString();
                this.scene = in.readString();
                this.groupId = in.readString();
                this.orgId = in.readString();
            }

            /**
             * Used by readParcelable in KeyList, through the class loader passed there, to rebuild
             * the nested object.
             */
            public static final Creator<LockVersion> CREATOR = new Creator<LockVersion>() {
                @Override
                public LockVersion createFromParcel(Parcel source) {
                    return new LockVersion(source);
                }

                @Override
                public LockVersion[] newArray(int size) {
                    return new LockVersion[size];
                }
            };
        }


    }
}
