/*
 * Models a paged record response: TTLockUnlockRecord adds pages, total and a list of
 * UnlockRecordList entries to what TTLockHttpResult carries. Each entry holds one record's lock
 * id, recordType, success flag, two dates, username and keyboardPwd, as plain fields with getters
 * and setters.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

/**
 * 操作记录
 */

public class TTLockUnlockRecord extends TTLockHttpResult {

    /**
     * pages and total are stored independently of list, so nothing here makes them agree with
     * list.size().
     */
    private int pages;
    private int total;
    /**
     * list is null until setList runs.
     */
    private List<UnlockRecordList> list;

    public List<UnlockRecordList> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<UnlockRecordList> list) {
        this.list = list;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Plain holder for one record with no constructor beyond the implicit one. Numeric fields
     * default to 0 and strings to null.
     */
    public static class UnlockRecordList {

        private String keyboardPwd;
        /**
         * lockDate and serverDate are separate longs, and nothing here orders or compares them.
         */
        private long lockDate;
        private int lockId;
        /**
         * recordType is kept as a raw int; no mapping of its values exists in this class.
         */
        private int recordType;
        private long serverDate;
        /**
         * success is an int rather than a boolean and is stored without range checks.
         */
        private int success;
        private String username;

        public String getKeyboardPwd() {
            return keyboardPwd;
        }

        public long getLockDate() {
            return lockDate;
        }

        public int getLockId() {
            return lockId;
        }

        public int getRecordType() {
            return recordType;
        }

        public long getServerDate() {
            return serverDate;
        }

        public int getSuccess() {
            return success;
        }

        public String getUsername() {
            return username;
        }

        public void setKeyboardPwd(String keyboardPwd) {
            this.keyboardPwd = keyboardPwd;
        }

        public void setLockDate(long lockDate) {
            this.lockDate = lockDate;
        }

        public void setLockId(int lockId) {
            this.lockId = lockId;
        }

        public void setRecordType(int recordType) {
            this.recordType = recordType;
        }

        public void setServerDate(long serverDate) {
            this.serverDate = serverDate;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
