/*
 * Wraps a list of complaint entries, each a HicomplaintListBean holding an int autoId, five
 * strings and a list of image strings. Both levels are plain getter and setter holders with no
 * checks, so the outer list and each imglist stay null until set, and autoId defaults to 0.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

public class MyComplaintList {

    private List<HicomplaintListBean> HicomplaintList;

    public List<HicomplaintListBean> getHicomplaintList() {
        return HicomplaintList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getHicomplaintList.
     */
    public void setHicomplaintList(List<HicomplaintListBean> HicomplaintList) {
        this.HicomplaintList = HicomplaintList;
    }

    public static class HicomplaintListBean {

        private int autoId;
        private String content;
        private String complaintStatus;
        private String createDateString;
        private String details;
        private String id;
        /**
         * Like the outer list, imglist is kept and returned by reference; an entry whose setter
         * was never called holds null rather than an empty list.
         */
        private List<String> imglist;

        public int getAutoId() {
            return autoId;
        }

        public void setAutoId(int autoId) {
            this.autoId = autoId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getComplaintStatus() {
            return complaintStatus;
        }

        public void setComplaintStatus(String complaintStatus) {
            this.complaintStatus = complaintStatus;
        }

        public String getCreateDateString() {
            return createDateString;
        }

        public void setCreateDateString(String createDateString) {
            this.createDateString = createDateString;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getImglist() {
            return imglist;
        }

        public void setImglist(List<String> imglist) {
            this.imglist = imglist;
        }
    }
}
