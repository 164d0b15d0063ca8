package com.hyphenate.chatui.domain;

/**
 * 转发目标：extra 显示名, title 环信id, content 头像地址, count 默认头像资源, id 1 为群、0 为单聊
 */
public class PlainRecord {
    public String extra;
    public String title;
    public String content;
    public int count;
    public int id;
}
