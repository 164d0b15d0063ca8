/*
 * Holds one notice as an id, a title and a details url, all strings; it keeps no body text of its
 * own, only that url.
 */
package com.dalbenix.smartkeyphone.bean;

public class FindBestNewNotice {
    private String id;
    private String title;
    private String detailsUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

}
