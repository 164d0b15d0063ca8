/*
 * Holds one activity list entry as eight String properties with plain getters and setters and no
 * other behaviour. The class declares no constructor, so each new instance starts with all eight
 * values null, and a getter called before its setter returns null.
 */
package com.dalbenix.smartkeyphone.bean;

/**
 *数据实体：活动列表
 */
public class MyActivesList {
    private String address ;
    private String appUrl ;
    private String id ;
    private String name ;
    /**
     * The getter and setter keep this exact spelling, getStratetime and setStratetime, so callers
     * must use it as written.
     */
    private String stratetime ;
    private String sun ;
    private String type ;
    private String url ;

    public String getAddress() {
        return address;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStratetime() {
        return stratetime;
    }

    public String getSun() {
        return sun;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStratetime(String stratetime) {
        this.stratetime = stratetime;
    }

    public void setSun(String sun) {
        this.sun = sun;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
