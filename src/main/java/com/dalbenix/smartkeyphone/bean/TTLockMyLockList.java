/*
 * Models a "my locks" response: TTLockMyLockList adds a list of ListBean entries to what
 * TTLockHttpResult carries. Each ListBean holds a lock's id, name, alias, MAC string,
 * electricQuantity and date through plain getters and setters, with no validation.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

/**
 * 我的锁列表
 */

public class TTLockMyLockList extends TTLockHttpResult {

    /**
     * list is null until setList runs, so callers must check for null before use.
     */
    private List<ListBean> list;


    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Has the same six fields as TTLockList.ListBean yet is an unrelated type, so an entry of one
     * cannot be passed where the other is expected. With no constructor declared, Java supplies
     * the implicit no-argument one.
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
         * lockId is an int with no comment of its own; it defaults to 0 when never set.
         */
        private int lockId;
        /**
         * MAC地址
         */
        private String lockMac;

        /**
         * 锁的 名字
         */
        private String lockName;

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
