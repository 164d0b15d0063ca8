/*
 * Carries a keyId and a lockId beside the inherited error code, message and cache flag; both stay
 * 0 until set.
 */
package com.dalbenix.smartkeyphone.bean;

public class TTLockInit extends TTLockHttpResult {

    private int keyId;
    private int lockId;

    public int getKeyId() {
        return keyId;
    }

    public int getLockId() {
        return lockId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public void setLockId(int lockId) {
        this.lockId = lockId;
    }
}
