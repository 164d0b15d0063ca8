/*
 * Holds a list of staff contacts, each stored in a UserListBean that extends DataSupport. Each
 * entry keeps seven strings: two ids, a name, a phone, a photo url, a community id and a community
 * name.
 */
package com.dalbenix.smartkeyphone.bean;

import com.renvafen.litedao.crud.DataSupport;

import java.util.List;

public class EstateServiceCallId {
    private List<UserListBean> userList;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * Accessors for tUserId and tEaseMobID capitalise the leading t, giving getTUserId and
     * getTEaseMobID; the two ids also differ in case, Id against ID. Because the class extends
     * DataSupport, each entry can be passed wherever that base type is expected.
     */
    public static class UserListBean extends DataSupport {
        private String communityId;
        private String tUserId;
        private String tEaseMobID;
        private String name;
        private String phone;
        private String photoUrl;
        private String communityName;

        public String getTUserId() {
            return tUserId;
        }

        public void setTUserId(String tUserId) {
            this.tUserId = tUserId;
        }

        public String getTEaseMobID() {
            return tEaseMobID;
        }

        public void setTEaseMobID(String tEaseMobID) {
            this.tEaseMobID = tEaseMobID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

    }
}
