/*
 * City list data in two parts, a full list and a hot list, each with its own nested entry type;
 * the class only stores and returns them. The two entry types name their fields differently, name
 * and zip against cityName and cityCode, so code that moves a city from one list to the other must
 * map the fields by hand.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

public class CityEntity {
    private List<CityListBean> cityList;
    private List<HotCityListBean> hotCityList;

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    public List<HotCityListBean> getHotCityList() {
        return hotCityList;
    }

    public void setHotCityList(List<HotCityListBean> hotCityList) {
        this.hotCityList = hotCityList;
    }

    /**
     * The index field is a plain string here; nothing in this class derives it from pinyin or
     * keeps the two in step.
     */
    public static class CityListBean {
        private String name;
        private String zip;
        private String pinyin;
        private String index;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getZip() {
            return zip;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

    }
    /**
     * Carries the same two strings as CitySwitchHistory.
     */
    public static class HotCityListBean {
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
}
