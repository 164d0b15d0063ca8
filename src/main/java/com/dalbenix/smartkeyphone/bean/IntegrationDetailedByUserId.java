/*
 * Holds a user's integration total together with a list of record entries. Each entry carries an
 * auto id, detail text, an inorOut string, an amount, a time string and a type code, image and
 * name. Both classes are plain getter and setter models with no parsing, checks or Parcel support.
 * The nested entry class is static, so an entry can be created without an enclosing instance.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

public class IntegrationDetailedByUserId {
    /**
     * Plain int that defaults to 0 when never set.
     */
    private int userIntegration;
    /**
     * Null until setIntegrationRecordAppEntityList is called; the getter returns that null as
     * stored, so callers must check before iterating.
     */
    private List<IntegrationRecordAppEntityListBean> integrationRecordAppEntityList;

    public List<IntegrationRecordAppEntityListBean> getIntegrationRecordAppEntityList() {
        return integrationRecordAppEntityList;
    }

    public int getUserIntegration() {
        return userIntegration;
    }

    public void setIntegrationRecordAppEntityList(List<IntegrationRecordAppEntityListBean> integrationRecordAppEntityList) {
        this.integrationRecordAppEntityList = integrationRecordAppEntityList;
    }

    public void setUserIntegration(int userIntegration) {
        this.userIntegration = userIntegration;
    }

    public static class IntegrationRecordAppEntityListBean {
        private int autoId;
        private String detail;
        /**
         * Kept as a raw string; no code here reads or compares its value.
         */
        private String inorOut;
        /**
         * Int amount that defaults to 0 when unset; its sign is not checked or changed here.
         */
        private int integrationNum;
        /**
         * Stored as text; nothing here parses it or orders entries by it.
         */
        private String time;
        private String typeCode;
        private String typeImg;
        private String typeName;

        public int getAutoId() {
            return autoId;
        }

        public String getDetail() {
            return detail;
        }

        public String getInorOut() {
            return inorOut;
        }

        public int getIntegrationNum() {
            return integrationNum;
        }

        public String getTime() {
            return time;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public String getTypeImg() {
            return typeImg;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setAutoId(int autoId) {
            this.autoId = autoId;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setInorOut(String inorOut) {
            this.inorOut = inorOut;
        }

        public void setIntegrationNum(int integrationNum) {
            this.integrationNum = integrationNum;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public void setTypeImg(String typeImg) {
            this.typeImg = typeImg;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
