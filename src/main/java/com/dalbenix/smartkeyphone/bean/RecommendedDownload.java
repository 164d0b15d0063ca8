/*
 * Pairs a share code with a URL as plain strings; both are null until set, and nothing here builds
 * or checks the URL.
 */
package com.dalbenix.smartkeyphone.bean;

public class RecommendedDownload {
    private String shareCode;
    private String url;

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
