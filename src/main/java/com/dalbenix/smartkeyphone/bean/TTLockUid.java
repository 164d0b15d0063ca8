/*
 * Adds an int uid to the fields of TTLockHttpResult.
 */
package com.dalbenix.smartkeyphone.bean;

public class TTLockUid extends TTLockHttpResult {
    private int uid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

}
