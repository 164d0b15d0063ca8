/*
 * Models a page of recommended groups in three nested levels. The outer object carries countGroup,
 * pageNumber and a list of groups. Each group carries its details and a list of users, and each
 * user carries a photo, source, type and id. Gson fills fields by name, and only recommendedTime
 * is renamed, from the JSON key recommended_time. countGroup and friendNumber are ints while
 * pageNumber and isJoined stay strings, so callers compare the latter two as text.
 */
package com.dalbenix.smartkeyphone.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 推荐群组实体类
 */

public class RecommendedGroups {

    /**
     * countGroup reads 0 when absent and is not derived from friendGroups, so it can differ from
     * that list's size.
     */
    private int countGroup;
    private String pageNumber;
    private List<FriendGroupsBean> friendGroups;

    public int getCountGroup() {
        return countGroup;
    }

    public void setCountGroup(int countGroup) {
        this.countGroup = countGroup;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public List<FriendGroupsBean> getFriendGroups() {
        return friendGroups;
    }

    public void setFriendGroups(List<FriendGroupsBean> friendGroups) {
        this.friendGroups = friendGroups;
    }

    /**
     * One recommended group. Each list and string here is null when the JSON omits it, and
     * friendNumber falls back to 0.
     */
    public static class FriendGroupsBean {
        private String createDate;
        private int friendNumber;
        private String groupId;
        private String groupImgUrl;
        private String groupName;
        private String introduce;
        /**
         * isJoined is a string, not a boolean, so callers test its text.
         */
        private String isJoined;
        private String label;
        private String ownerEaseMobId;
        private String ownerUserId;
        /**
         * Gson reads and writes this field under the key recommended_time; without the annotation
         * it would look for recommendedTime and leave the value null.
         */
        @SerializedName(value = "recommended_time")
        private String recommendedTime;
        /**
         * tuser is null for a group whose JSON has no such list.
         */
        private List<TuserBean> tuser;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getFriendNumber() {
            return friendNumber;
        }

        public void setFriendNumber(int friendNumber) {
            this.friendNumber = friendNumber;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupImgUrl() {
            return groupImgUrl;
        }

        public void setGroupImgUrl(String groupImgUrl) {
            this.groupImgUrl = groupImgUrl;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getIsJoined() {
            return isJoined;
        }

        public void setIsJoined(String isJoined) {
            this.isJoined = isJoined;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getOwnerEaseMobId() {
            return ownerEaseMobId;
        }

        public void setOwnerEaseMobId(String ownerEaseMobId) {
            this.ownerEaseMobId = ownerEaseMobId;
        }

        public String getOwnerUserId() {
            return ownerUserId;
        }

        public void setOwnerUserId(String ownerUserId) {
            this.ownerUserId = ownerUserId;
        }

        public String getRecommendedTime() {
            return recommendedTime;
        }

        public void setRecommendedTime(String recommendedTime) {
            this.recommendedTime = recommendedTime;
        }

        public List<TuserBean> getTuser() {
            return tuser;
        }

        public void setTuser(List<TuserBean> tuser) {
            this.tuser = tuser;
        }

        /**
         * One user shown with a group. Under Gson's default field naming, PhotoUrl and Source
         * match JSON keys spelled with capital initials, while their setters take lowercase
         * parameter names.
         */
        public static class TuserBean {
            private String PhotoUrl;
            private String Source;
            private String type;
            private String userId;

            public String getPhotoUrl() {
                return PhotoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                PhotoUrl = photoUrl;
            }

            public String getSource() {
                return Source;
            }

            public void setSource(String source) {
                Source = source;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
