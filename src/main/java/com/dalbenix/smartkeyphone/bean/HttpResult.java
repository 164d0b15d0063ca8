/*
 * Wraps a server reply: a status string, an error code and message, an indoor string, a payload of
 * type E and a local boolean that is false unless setGetCache is called. Callers check isSuccess
 * and isHasIndoor, which compare fields against the literal SUCCESS.
 */
package com.dalbenix.smartkeyphone.bean;

public class HttpResult<E> {
    private String status;
    private String err_code;
    private String indoor;
    private String errInfo;
    private E data;
    /**
     * Not part of the reply fields; it stays false until setGetCache sets it.
     */
    private boolean isGetCache = false;

    public E getData() {
        return data;
    }

    public String getErrInfo() {
        return errInfo;
    }

    public void setErrInfo(String errInfo) {
        this.errInfo = errInfo;
    }

    public String getErr_code() {
        return err_code;
    }

    public String getIndoor() {
        return indoor;
    }

    public String getStatus() {
        return status;
    }

    public boolean isGetCache() {
        return isGetCache;
    }

    /**
     * Same exact, case-sensitive test as isSuccess, applied to indoor; a null indoor gives false.
     */
    public boolean isHasIndoor() {
        return "SUCCESS".equals(indoor);
    }

    /**
     * The literal is the receiver of equals, so a null status gives false instead of throwing, and
     * "success" in lower case also gives false.
     */
    public boolean isSuccess() {
        return "SUCCESS".equals(status);
    }

    public void setData(E data) {
        this.data = data;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public void setGetCache(boolean getCache) {
        this.isGetCache = getCache;
    }

    public void setIndoor(String indoor) {
        this.indoor = indoor;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
