/*
 * Wraps a list of JsonBean delivery records, each holding nine String values behind plain getters
 * and setters. The outer json list and every string start null and are stored exactly as passed,
 * with no parsing of updateDate, state or the other values.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

public class MyDeliveryRecipientList {

    private List<JsonBean> json;

    public List<JsonBean> getJson() {
        return json;
    }

    /**
     * Keeps the given list reference, not a copy, so the caller and this object share one list.
     */
    public void setJson(List<JsonBean> json) {
        this.json = json;
    }

    public static class JsonBean {

        private String autoId;
        private String updateDate;
        private String state;
        private String expressNo;
        /**
         * PropertyTelephone, ExpressContent and FetchCode are capitalised fields, while their
         * accessors use the usual getX and setX form.
         */
        private String PropertyTelephone;
        private String ExpressContent;
        private String getMethod;
        private String FetchCode;
        private String expressId;

        public String getAutoId() {
            return autoId;
        }

        public void setAutoId(String autoId) {
            this.autoId = autoId;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }

        public String getPropertyTelephone() {
            return PropertyTelephone;
        }

        public void setPropertyTelephone(String PropertyTelephone) {
            this.PropertyTelephone = PropertyTelephone;
        }

        public String getExpressContent() {
            return ExpressContent;
        }

        public void setExpressContent(String ExpressContent) {
            this.ExpressContent = ExpressContent;
        }

        public String getGetMethod() {
            return getMethod;
        }

        /**
         * Assigns the capitalised parameter GetMethod to the lower-case field getMethod; the
         * accessor pair is therefore getGetMethod and setGetMethod.
         */
        public void setGetMethod(String GetMethod) {
            this.getMethod = GetMethod;
        }

        public String getFetchCode() {
            return FetchCode;
        }

        public void setFetchCode(String FetchCode) {
            this.FetchCode = FetchCode;
        }

        public String getExpressId() {
            return expressId;
        }

        public void setExpressId(String expressId) {
            this.expressId = expressId;
        }
    }
}
