/*
 * Holds one user's profile as string fields on top of DataSupport, with a few int fields and a
 * list of community entries. The community list exists in two forms: the raw JSON text in
 * communityJson and the parsed List, which getUserCommunityList builds from that text on first
 * demand and then caches. The initial letter is likewise filled lazily through EaseMessageUtils
 * the first time it is read. Fields tagged @Column(ignore = true) carry that marking for the
 * persistence layer; every other member is a plain getter/setter pair.
 */
package com.hyphenate.easeui.domain;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.EaseMessageUtils;
import com.renvafen.litedao.annotation.Column;
import com.renvafen.litedao.crud.DataSupport;
import com.renvafen.utils.JsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class EaseUser extends DataSupport {

    private String age;
    private String birthDay;
    private String friendRemarks;
    private String hasCommunity;
    private String homeNotice;
    private String isFocus;
    private String isNotice;
    private String isSysUser;
    private String name;
    private String nickName;
    private String owner;
    private String phone;
    private String photoUrl;
    private String relationship;
    private String sex;
    private String sign;
    private String tEaseMobID;
    private String tUserId;
    private String identityCard;
    private String lastPostTime;
    private String postDetail;
    private String follow;
    private int fansCount;
    @Column(ignore = true)
    private int chatPlacePhoto;
    /**
     * Raw JSON text of the community list, and the only input getUserCommunityList reads while its
     * cached list is still null.
     */
    private String communityJson;

    @Column(ignore = true)
    private String initialLetter;
    @Column(ignore = true)
    private String showName;
    @Column(ignore = true)
    private String autoId;

    /**
     * Cache of the parsed communityJson; while it stays null the getter tries the parse again on
     * every call.
     */
    private List<UserCommunityListBean> userCommunityList;

    private int userType;

    public String getAge() {
        return age;
    }

    public String getAutoId() {
        return autoId;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public int getChatPlacePhoto() {
        return chatPlacePhoto;
    }

    public String getCommunityJson() {
        return communityJson;
    }

    public int getFansCount() {
        return fansCount;
    }

    public String getFollow() {
        return follow;
    }

    public String getFriendRemarks() {
        return friendRemarks;
    }

    public String getHasCommunity() {
        return hasCommunity;
    }

    public String getHomeNotice() {
        return homeNotice;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getInitialLetter() {
        // With no letter set yet, this hands the object to EaseMessageUtils.assignInitialLetter
        // and then returns the field as it stands afterwards, so the caller still gets null if
        // that call leaves it unset; a value given through setInitialLetter skips the call
        // entirely.
        if (initialLetter == null) EaseMessageUtils.assignInitialLetter(this);
        return initialLetter;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public String getIsNotice() {
        return isNotice;
    }

    public String getIsSysUser() {
        return isSysUser;
    }

    public String getLastPostTime() {
        return lastPostTime;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOwner() {
        return owner;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPostDetail() {
        return postDetail;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getSex() {
        return sex;
    }

    public String getShowName() {
        return showName;
    }

    public String getSign() {
        return sign;
    }

    public String getTEaseMobID() {
        return tEaseMobID;
    }

    public String getTUserId() {
        return tUserId;
    }

    public List<UserCommunityListBean> getUserCommunityList() {
        // Parsing happens only while the cache is empty; once a list is stored, later calls return
        // it as is, so a new value passed to setCommunityJson has no effect until
        // setUserCommunityList(null) clears the cache.
        if (userCommunityList == null) {
            try {
                // With no JSON text the method returns null rather than an empty list.
                if (communityJson != null) {
                    // The anonymous TypeToken subclass keeps the element type
                    // UserCommunityListBean at runtime, which generic erasure would drop, so the
                    // parse yields typed beans instead of generic maps.
                    Type type = new TypeToken<List<UserCommunityListBean>>() {
                    }.getType();
                    userCommunityList = JsonUtil.getInstance().fromJson(communityJson, type);
                }
            } catch (Exception e) {
                // A parse failure is only printed; the cache stays null and the next call tries
                // the same text again.
                e.printStackTrace();
            }
        }
        return userCommunityList;
    }

    public int getUserType() {
        return userType;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setChatPlacePhoto(int chatPlacePhoto) {
        this.chatPlacePhoto = chatPlacePhoto;
    }

    public void setCommunityJson(String communityJson) {
        this.communityJson = communityJson;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public void setFriendRemarks(String friendRemarks) {
        this.friendRemarks = friendRemarks;
    }

    public void setHasCommunity(String hasCommunity) {
        this.hasCommunity = hasCommunity;
    }

    public void setHomeNotice(String homeNotice) {
        this.homeNotice = homeNotice;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    public void setIsNotice(String isNotice) {
        this.isNotice = isNotice;
    }

    public void setIsSysUser(String isSysUser) {
        this.isSysUser = isSysUser;
    }

    public void setLastPostTime(String lastPostTime) {
        this.lastPostTime = lastPostTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPostDetail(String postDetail) {
        this.postDetail = postDetail;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTEaseMobID(String tEaseMobID) {
        this.tEaseMobID = tEaseMobID;
    }

    public void setTUserId(String tUserId) {
        this.tUserId = tUserId;
    }

    /**
     * Setting a list replaces the cache directly and leaves communityJson untouched, so the two
     * forms can differ; passing null makes the next getUserCommunityList call parse communityJson
     * again.
     */
    public void setUserCommunityList(List<UserCommunityListBean> userCommunityList) {
        this.userCommunityList = userCommunityList;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Builds a multi-line debug text with each field after a newline; chatPlacePhoto,
     * communityJson, initialLetter, showName, autoId and the community list are left out.
     */
    @Override
    public String toString() {
        return "EaseUser{" +
                "userType=" + userType + "\n" +
                ", age='" + age + "\n" +
                ", birthDay='" + birthDay + "\n" +
                ", friendRemarks='" + friendRemarks + "\n" +
                ", hasCommunity='" + hasCommunity + "\n" +
                ", homeNotice='" + homeNotice + "\n" +
                ", isFocus='" + isFocus + "\n" +
                ", isNotice='" + isNotice + "\n" +
                ", isSysUser='" + isSysUser + "\n" +
                ", name='" + name + "\n" +
                ", nickName='" + nickName + "\n" +
                ", owner='" + owner + "\n" +
                ", phone='" + phone + "\n" +
                ", photoUrl='" + photoUrl + "\n" +
                ", relationship='" + relationship + "\n" +
                ", sex='" + sex + "\n" +
                ", sign='" + sign + "\n" +
                ", tEaseMobID='" + tEaseMobID + "\n" +
                ", tUserId='" + tUserId + "\n" +
                ", identityCard='" + identityCard + "\n" +
                ", lastPostTime='" + lastPostTime + "\n" +
                ", postDetail='" + postDetail + "\n" +
                ", follow='" + follow + "\n" +
                ", fansCount='" + fansCount + "\n" +
                '}';
    }

    public static class UserCommunityListBean {
        private String adminUserName;
        private String adminUserPhone;
        /**
         * id 住宅号
         */
        @SerializedName(value = "id")
        private String communityId;

        /**
         * name 住宅名称
         */
        @SerializedName(value = "name")
        private String communityName;
        /**
         * Starts false on each new bean; setCommunitySelected is the only method here that changes
         * it after construction.
         */
        private boolean isCommunitySelected = false;

        public String getAdminUserName() {
            return adminUserName;
        }

        public String getAdminUserPhone() {
            return adminUserPhone;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public boolean isCommunitySelected() {
            return isCommunitySelected;
        }

        public void setAdminUserName(String adminUserName) {
            this.adminUserName = adminUserName;
        }

        public void setAdminUserPhone(String adminUserPhone) {
            this.adminUserPhone = adminUserPhone;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public void setCommunitySelected(boolean communitySelected) {
            isCommunitySelected = communitySelected;
        }
    }
}
