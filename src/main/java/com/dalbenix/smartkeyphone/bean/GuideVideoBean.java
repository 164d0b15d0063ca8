/*
 * Holds a guide video's description, cover image and playback path as three strings, with no
 * validation or logic; each is null until set.
 */
package com.dalbenix.smartkeyphone.bean;

/**
 * 视频指引的实体
 */
public class GuideVideoBean {

    private String videoDescribe;   //绑定锁视频简介
    private String videoPhoto;      //绑定锁视频的首图
    private String videoUrl;        //绑定锁的视频播放路径

    public String getVideoDescribe() {
        return videoDescribe;
    }

    public String getVideoPhoto() {
        return videoPhoto;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoDescribe(String videoDescribe) {
        this.videoDescribe = videoDescribe;
    }

    public void setVideoPhoto(String videoPhoto) {
        this.videoPhoto = videoPhoto;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
