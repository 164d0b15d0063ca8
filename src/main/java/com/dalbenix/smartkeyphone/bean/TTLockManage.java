/*
 * Pairs an int image with a title; unlike the other TTLock beans here, it has no TTLockHttpResult
 * base.
 */
package com.dalbenix.smartkeyphone.bean;

public class TTLockManage {
    private int image;
    private String title;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
