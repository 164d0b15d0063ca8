/*
 * Holds one announcement: id, title, content, creation time, a list of image URLs and a detail
 * page address, all stored as given. autoId and createDate are strings, so ordering or date
 * handling is up to callers.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

/**
 * 人行通告实体类
 */

public class PagingAnnouncement {
    /**
     * 自增id
     */
    private String autoId;
    /**
     * 通告的内容
     */
    private String content;
    /**
     * 创建通告的时间
     */
    private String createDate;
    /**
     * 通告中的图片列表的url地址
     */
    private List<String> imageList;
    /**
     * 通知详情所对应的h5地址
     */
    private String noticeDetailUrl;
    /**
     * 通告的标题
     */
    private String title;

    public String getAutoId() {
        return autoId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Returns the stored list itself, or null when none was set; changes a caller makes to it
     * alter this bean.
     */
    public List<String> getImageList() {
        return imageList;
    }

    public String getNoticeDetailUrl() {
        return noticeDetailUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setNoticeDetailUrl(String noticeDetailUrl) {
        this.noticeDetailUrl = noticeDetailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
