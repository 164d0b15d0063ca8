/*
 * Holds one notice: its title, an image URL and a details URL, all kept as strings exactly as set,
 * with no URL checking.
 */
package com.dalbenix.smartkeyphone.bean;

public class SystemNoticeEntity {
    private String title;
    private String imageUrl;
    private String detailsUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

}
