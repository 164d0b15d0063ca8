/*
 * Nests regions, cities and area names in three levels. RegionData holds a list of regions, each
 * region holds a name and its cities, and each city holds a name and its areas as plain strings.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

public class RegionData {
    /**
     * No list is initialised, so every level stays null until it is set.
     */
    private List<RegionListBean> regionList;

    public List<RegionListBean> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<RegionListBean> regionList) {
        this.regionList = regionList;
    }

    public static class RegionListBean {
        private String name;
        private List<CityBean> city;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }

        public static class CityBean {
            private String name;
            /**
             * Areas are the deepest level and hold names only, with no further nesting.
             */
            private List<String> area;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getArea() {
                return area;
            }

            public void setArea(List<String> area) {
                this.area = area;
            }

        }
    }
}
