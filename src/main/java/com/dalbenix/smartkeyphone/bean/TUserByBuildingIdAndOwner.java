/*
 * Plain data holder for one person found by building id and owner: identity, contact, photo and
 * relationship strings plus several yes/no style flags. Every field is a String except callOrder,
 * which is an int. Each field has one setter and one getter that store and return the value
 * unchanged, with no validation or defaults.
 */
package com.dalbenix.smartkeyphone.bean;

public class TUserByBuildingIdAndOwner {

    /**
     * age and birthDay are both kept as strings, and nothing here derives one from the other or
     * checks their format.
     */
    private String age;
    private String birthDay;
    private String buildingName;
    /**
     * callOrder is the only numeric field and defaults to 0 when the source leaves it unset.
     */
    private int callOrder;
    private String friendRemarks;
    private String identityCard;
    /**
     * isCanCall, isFocus, isNotice and isSysUser are Strings, not booleans. Any comparison against
     * them has to match the exact string the data source uses.
     */
    private String isCanCall;
    private String isFocus;
    private String isNotice;
    private String isSysUser;
    private String name;
    private String nickName;
    /**
     * owner and buildingName are stored as given, and nothing here ties them to TUserBuilding
     * records.
     */
    private String owner;
    private String phone;
    private String photoUrl;
    private String relationship;
    private String sex;
    private String sign;
    /**
     * Field names start with a lowercase t, while their accessors capitalize it, as getTEaseMobID
     * and getTUserId.
     */
    private String tEaseMobID;
    private String tUserId;

    public void setAge(String age) {
        this.age = age;
    }

    public String getAge() {
        return age;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setCallOrder(int callOrder) {
        this.callOrder = callOrder;
    }

    public int getCallOrder() {
        return callOrder;
    }

    public void setFriendRemarks(String friendRemarks) {
        this.friendRemarks = friendRemarks;
    }

    public String getFriendRemarks() {
        return friendRemarks;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIsCanCall(String isCanCall) {
        this.isCanCall = isCanCall;
    }

    public String getIsCanCall() {
        return isCanCall;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public void setIsNotice(String isNotice) {
        this.isNotice = isNotice;
    }

    public String getIsNotice() {
        return isNotice;
    }

    public void setIsSysUser(String isSysUser) {
        this.isSysUser = isSysUser;
    }

    public String getIsSysUser() {
        return isSysUser;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwner() {
        return owner;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Stores tEaseMobID unchanged; a null or empty value is accepted.
     */
    public void setTEaseMobID(String tEaseMobID) {
        this.tEaseMobID = tEaseMobID;
    }

    public String getTEaseMobID() {
        return tEaseMobID;
    }

    /**
     * Stores tUserId unchanged. No identity check runs here, so two holders may carry the same id.
     */
    public void setTUserId(String tUserId) {
        this.tUserId = tUserId;
    }

    public String getTUserId() {
        return tUserId;
    }

}
