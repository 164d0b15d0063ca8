/*
 * Wraps a list of small repair categories; each entry holds an id, a name, a price range string
 * and an isNewRecord flag, all stored as given with no checks.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

/**
 * 小分类
 */

public class RepairTypeSmall {
    /**
     * id : 小分类id
     * name : 小分类命名
     * pricedetails : 价格区间
     */

    private List<RepairItemListBean> repairItemList;

    public List<RepairItemListBean> getRepairItemList() {
        return repairItemList;
    }

    public void setRepairItemList(List<RepairItemListBean> repairItemList) {
        this.repairItemList = repairItemList;
    }

    /**
     * pricedetails is kept as one string, so splitting the range into numbers is left to callers.
     */
    public static class RepairItemListBean {
        private String id;
        private boolean isNewRecord;
        private String name;
        private String pricedetails;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The getter keeps the isIsNewRecord spelling, so renaming it changes every caller; the
         * flag reads false when never set.
         */
        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPricedetails() {
            return pricedetails;
        }

        public void setPricedetails(String pricedetails) {
            this.pricedetails = pricedetails;
        }
    }
}
