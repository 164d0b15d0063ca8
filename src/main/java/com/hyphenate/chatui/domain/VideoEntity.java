package com.hyphenate.chatui.domain;

/**
 * 本地视频：flag 媒体库 id, title 标题, content 文件路径, id 时长(毫秒), count 大小(字节)
 */
public class VideoEntity {
    public int flag;
    public String title;
    public String content;
    public int id;
    public int count;
}
