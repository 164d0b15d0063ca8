/*
 * Base for the TTLock results: holds the error code and message, plus a cache flag that starts
 * false. isSuccess treats only errcode 0 as success, so an instance whose code was never set
 * counts as successful.
 */
package com.dalbenix.smartkeyphone.bean;

public class TTLockHttpResult {
    private int errcode;
    private String errmsg;
    private boolean isGetCache = false;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public boolean isGetCache() {
        return isGetCache;
    }

    public boolean isSuccess() {
        return errcode == 0;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setGetCache(boolean getCache) {
        isGetCache = getCache;
    }
}
