/*
 * Wraps a list of trace steps under a field named json; each step pairs an acceptTime with an
 * acceptStation, both kept as strings, and the steps stay in whatever order the list was filled,
 * as nothing here sorts them by time.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

public class DeliveryTraceInfo {
    private List<JsonBean> json;

    public List<JsonBean> getJson() {
        return json;
    }

    public void setJson(List<JsonBean> json) {
        this.json = json;
    }

    public static class JsonBean {
        private String acceptTime;
        private String acceptStation;

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public String getAcceptStation() {
            return acceptStation;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }

    }
}
