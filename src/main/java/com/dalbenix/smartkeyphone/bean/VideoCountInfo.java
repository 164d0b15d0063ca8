/*
 * Holds two strings, phone and videoToken, with plain accessors. Both are null until set, and no
 * format is checked.
 */
package com.dalbenix.smartkeyphone.bean;

/**
 * Description: 视频对讲要用到的参数
 */

public class VideoCountInfo {

    private String phone;
    private String videoToken;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVideoToken() {
        return videoToken;
    }

    public void setVideoToken(String videoToken) {
        this.videoToken = videoToken;
    }
}
