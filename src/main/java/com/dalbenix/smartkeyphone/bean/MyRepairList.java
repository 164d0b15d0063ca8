/*
 * Wraps a list of repair records under the single hiygjrepairlist property; each record is a
 * nested bean of plain fields with getters and setters and no logic. The wrapper list is null
 * until set, and nothing here sorts, filters or checks the records.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

public class MyRepairList {
    private List<HiygjrepairlistBean> hiygjrepairlist;

    /**
     * Returns the stored reference or null, so callers that iterate it must check for null first.
     */
    public List<HiygjrepairlistBean> getHiygjrepairlist() {
        return hiygjrepairlist;
    }

    public void setHiygjrepairlist(List<HiygjrepairlistBean> hiygjrepairlist) {
        this.hiygjrepairlist = hiygjrepairlist;
    }

    /**
     * One repair record. autoId is the only numeric field and reads 0 when never set. id,
     * createDate and repairState are kept as strings exactly as supplied, so comparing or parsing
     * them is left to callers.
     */
    public static class HiygjrepairlistBean {
        private int autoId;
        private String createDate;
        private String id;
        private String imageURL;
        private String repairContent;
        private String repairDetails;
        private String repairState;
        private String title;

        public int getAutoId() {
            return autoId;
        }

        public void setAutoId(int autoId) {
            this.autoId = autoId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public String getRepairContent() {
            return repairContent;
        }

        public void setRepairContent(String repairContent) {
            this.repairContent = repairContent;
        }

        public String getRepairDetails() {
            return repairDetails;
        }

        public void setRepairDetails(String repairDetails) {
            this.repairDetails = repairDetails;
        }

        public String getRepairState() {
            return repairState;
        }

        public void setRepairState(String repairState) {
            this.repairState = repairState;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
