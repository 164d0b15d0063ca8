/*
 * Holds payment parameters read from JSON by Gson: appid, prepay_id, package, nonce_str and
 * timestamp, all as strings.
 */
package com.dalbenix.smartkeyphone.bean;

import com.google.gson.annotations.SerializedName;

public class WxPayInfoBean {
    private String appid;
    private String prepay_id;
    /**
     * package is a Java keyword, so the JSON key is mapped onto the field pacKage.
     */
    @SerializedName("package")
    private String pacKage;
    private String nonce_str;
    /**
     * Maps the all-lowercase JSON key timestamp onto the field timeStamp.
     */
    @SerializedName("timestamp")
    private String timeStamp;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getPacKage() {
        return pacKage;
    }

    public void setPacKage(String pacKage) {
        this.pacKage = pacKage;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

}
