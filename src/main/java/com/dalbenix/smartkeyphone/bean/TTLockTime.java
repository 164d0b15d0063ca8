/*
 * Adds a long date value to the fields of TTLockHttpResult.
 */
package com.dalbenix.smartkeyphone.bean;

public class TTLockTime extends TTLockHttpResult {
    private long date;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

}
