/*
 * Holds one property notice as eight string fields: cost subject id, estate type, community and
 * building ids, building name, content, delivery status and a details URL. There is no parsing,
 * validation or logic; each field is null until its setter runs, and the getters return values
 * exactly as stored, so callers handle null themselves.
 */
package com.dalbenix.smartkeyphone.bean;

/**
 * 物业
 */
public class EstateNoticeMessage {

        private String estateCostSubjectId;
        private String estateType;
        private String communityId;
        private String buildingName;
        private String buildingId;
        private String content;
        /**
         * Kept as free text; this class does not restrict it to any set of status values.
         */
        private String deliveryStatus;
        /**
         * Stored as given, with no check that it is a well-formed URL.
         */
        private String detailsUrl;

        public String getBuildingId() {
                return buildingId;
        }

        public String getBuildingName() {
                return buildingName;
        }

        public String getCommunityId() {
                return communityId;
        }

        public String getContent() {
                return content;
        }

        public String getDeliveryStatus() {
                return deliveryStatus;
        }

        public String getDetailsUrl() {
                return detailsUrl;
        }

        public String getEstateCostSubjectId() {
                return estateCostSubjectId;
        }

        public String getEstateType() {
                return estateType;
        }

        public void setBuildingId(String buildingId) {
                this.buildingId = buildingId;
        }

        public void setBuildingName(String buildingName) {
                this.buildingName = buildingName;
        }

        public void setCommunityId(String communityId) {
                this.communityId = communityId;
        }

        public void setContent(String content) {
                this.content = content;
        }

        public void setDeliveryStatus(String deliveryStatus) {
                this.deliveryStatus = deliveryStatus;
        }

        public void setDetailsUrl(String detailsUrl) {
                this.detailsUrl = detailsUrl;
        }

        public void setEstateCostSubjectId(String estateCostSubjectId) {
                this.estateCostSubjectId = estateCostSubjectId;
        }

        public void setEstateType(String estateType) {
                this.estateType = estateType;
        }

}
