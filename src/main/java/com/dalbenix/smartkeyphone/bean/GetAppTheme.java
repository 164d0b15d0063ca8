/*
 * Holds one app theme entry: its name, code and download URL, all strings stored without
 * validation and null until set.
 */
package com.dalbenix.smartkeyphone.bean;

/**
 * 获取皮肤实体类
 */
public class GetAppTheme {

    private String themeName; //皮肤的名字
    private String themeNo;//皮肤的编码
    private String url;//皮肤的URL

    public String getThemeName() {
        return themeName;
    }

    public String getThemeNo() {
        return themeNo;
    }

    public String getUrl() {
        return url;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setThemeNo(String themeNo) {
        this.themeNo = themeNo;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
