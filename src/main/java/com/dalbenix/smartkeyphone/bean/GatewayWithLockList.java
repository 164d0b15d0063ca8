/*
 * Adds a list of locks seen by a gateway to the fields inherited from TTLockHttpResult. Each
 * LockList entry holds a lock id, MAC, name, received signal strength and an update time, with no
 * logic beyond accessors.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

/**
 * 锁列表的网关
 */

public class GatewayWithLockList extends TTLockHttpResult {

    /**
     * Null until setList is called; callers must check before iterating.
     */
    private List<LockList> list;

    public List<LockList> getList() {
        return list;
    }

    public void setList(List<LockList> list) {
        this.list = list;
    }

    public static class LockList {

        private int lockId;
        private String lockMac;
        private String lockName;
        /**
         * Signal strength as received; this class does not range-check or convert it.
         */
        private int rssi;
        /**
         * Held as a long number, not a formatted date string like the other beans use.
         */
        private long updateDate;

        public int getLockId() {
            return lockId;
        }

        public String getLockMac() {
            return lockMac;
        }

        public String getLockName() {
            return lockName;
        }

        public int getRssi() {
            return rssi;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        public void setLockId(int lockId) {
            this.lockId = lockId;
        }

        public void setLockMac(String lockMac) {
            this.lockMac = lockMac;
        }

        public void setLockName(String lockName) {
            this.lockName = lockName;
        }

        public void setRssi(int rssi) {
            this.rssi = rssi;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

    }
}
