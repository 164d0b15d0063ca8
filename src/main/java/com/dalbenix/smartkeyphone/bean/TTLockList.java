/*
 * Models a lock-list response: TTLockList adds a list of ListBean entries to what TTLockHttpResult
 * carries. Each ListBean holds one lock's id, name, alias, MAC string, electricQuantity and date
 * through plain getters and setters. Nothing here validates or converts the values.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

/**
 * Ttlock锁列表
 */

public class TTLockList extends TTLockHttpResult {

    /**
     * list is null until setList runs, so callers must check for null before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Same six fields as TTLockMyLockList.ListBean, but a separate type with no conversion between
     * the two. Unlike KeyList it is not Parcelable.
     */
    public static class ListBean {

        private long date;
        /**
         * 电量
         */
        private int electricQuantity;
        /**
         * 别名
         */
        private String lockAlias;
        /**
         * 锁id
         */
        private int lockId;
        /**
         * 锁mac地址
         */
        private String lockMac;
        /**
         * 锁名字
         */
        private String lockName;

        /**
         * Leaves ints and the long at 0 and strings null until the setters run.
         */
        public ListBean() {
        }

        public long getDate() {
            return date;
        }

        public int getElectricQuantity() {
            return electricQuantity;
        }

        public String getLockAlias() {
            return lockAlias;
        }

        public int getLockId() {
            return lockId;
        }

        public String getLockMac() {
            return lockMac;
        }

        public String getLockName() {
            return lockName;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public void setElectricQuantity(int electricQuantity) {
            this.electricQuantity = electricQuantity;
        }

        public void setLockAlias(String lockAlias) {
            this.lockAlias = lockAlias;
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
    }
}
