/*
 * Stores one city as a name and code pair, the same field names HotCityListBean uses, with both
 * strings null until set.
 */
package com.dalbenix.smartkeyphone.bean;

public class CitySwitchHistory {
    private String cityName;
    private String cityCode;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

}
