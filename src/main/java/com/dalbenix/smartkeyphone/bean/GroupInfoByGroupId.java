/*
 * Holds a chat group's profile together with its member list, and is Parcelable so it can be
 * passed between Android components. The outer writeToParcel writes the profile fields and then
 * the members through writeTypedList, and the Parcel constructor reads them back with
 * createTypedArrayList and TuserBean.CREATOR. Parcel order differs from field declaration order,
 * so any change must edit the constructor and writeToParcel together. getGroupId is the only
 * accessor that rewrites a value: null becomes an empty string.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 群信息
 */
public class GroupInfoByGroupId implements Parcelable {

    private String createDate; //群创建的时间
    private String groupId; //群的Id
    private String groupImgUrl; //群的图片地址
    private String groupName;//群名
    private String introduce; //群的介绍
    /**
     * Kept as a string rather than a boolean; this class does not check which values it holds.
     */
    private String isJoined; //是否加入群
    private String label;//群标签
    private String ownerEaseMobId; //群主的环信Id
    private String ownerUserId;//群主的用户Id
    /**
     * A string, not a number, so no arithmetic or range check happens here.
     */
    private String pageNumber; //分页编号
    private String nickName;
    private List<TuserBean> tuser; //成员
    /**
     * Stored separately and never derived from the size of tuser, so the two can disagree.
     */
    private int friendNumber;

    public int getFriendNumber() {
        return friendNumber;
    }

    public void setFriendNumber(int friendNumber) {
        this.friendNumber = friendNumber;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Returning "" for null lets callers concatenate or compare without a null check; the field
     * itself stays null and is parcelled as null. Example: with groupId unset, getGroupId() gives
     * "" but a parcelled copy still has a null field.
     */
    public String getGroupId() {
        return groupId == null ? "" : groupId;
    }

    public String getGroupImgUrl() {
        return groupImgUrl;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getIsJoined() {
        return isJoined;
    }

    public String getLabel() {
        return label;
    }

    public String getOwnerEaseMobId() {
        return ownerEaseMobId;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public List<TuserBean> getTuser() {
        return tuser;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupImgUrl(String groupImgUrl) {
        this.groupImgUrl = groupImgUrl;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIsJoined(String isJoined) {
        this.isJoined = isJoined;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOwnerEaseMobId(String ownerEaseMobId) {
        this.ownerEaseMobId = ownerEaseMobId;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setTuser(List<TuserBean> tuser) {
        this.tuser = tuser;
    }

    public GroupInfoByGroupId() {
    }

    /**
     * Order: groupId, groupName, groupImgUrl, ownerUserId, ownerEaseMobId, isJoined, createDate,
     * introduce, the int friendNumber, label, pageNumber, nickName, then the member list; this
     * must match writeToParcel exactly.
     */
    protected GroupInfoByGroupId(Parcel in) {
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.groupImgUrl = in.readString();
        this.ownerUserId = in.readString();
        this.ownerEaseMobId = in.readString();
        this.isJoined = in.readString();
        this.createDate = in.readString();
        this.introduce = in.readString();
        this.friendNumber = in.readInt();
        this.label = in.readString();
        this.pageNumber = in.readString();
        this.nickName = in.readString();
        // Returns null when a null list was written, so a null tuser survives the round trip as
        // null rather than an empty list.
        this.tuser = in.createTypedArrayList(TuserBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.groupImgUrl);
        dest.writeString(this.ownerUserId);
        dest.writeString(this.ownerEaseMobId);
        dest.writeString(this.isJoined);
        dest.writeString(this.createDate);
        dest.writeString(this.introduce);
        dest.writeInt(this.friendNumber);
        dest.writeString(this.label);
        dest.writeString(this.pageNumber);
        dest.writeString(this.nickName);
        // writeTypedList stores elements without their class names, so the reader must use
        // TuserBean.CREATOR; storing another element type here would break unparcelling.
        dest.writeTypedList(tuser);
    }

    public static final Parcelable.Creator<GroupInfoByGroupId> CREATOR = new Parcelable.Creator<GroupInfoByGroupId>() {
        @Override
        public GroupInfoByGroupId createFromParcel(Parcel source) {
            return new GroupInfoByGroupId(source);
        }

        @Override
        public GroupInfoByGroupId[] newArray(int size) {
            return new GroupInfoByGroupId[size];
        }
    };

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * One group member; it is parcelled on its own and inside the outer class's member list.
     */
    public static class TuserBean implements Parcelable {

        private String EaseMobId; //成员的环信Id
        private String Name;//成员的大名
        private String NickName;//成员的小名
        private String PhotoUrl;//头像地址
        private String Source; //来源
        private String index;//序列
        private String type;//是否是boss
        private String userId;//用户Id

        public String getEaseMobId() {
            return EaseMobId;
        }

        public String getIndex() {
            return index;
        }

        public String getName() {
            return Name;
        }

        public String getNickName() {
            return NickName;
        }

        public String getPhotoUrl() {
            return PhotoUrl;
        }

        public String getSource() {
            return Source;
        }

        public String getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public void setEaseMobId(String EaseMobId) {
            this.EaseMobId = EaseMobId;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setPhotoUrl(String PhotoUrl) {
            this.PhotoUrl = PhotoUrl;
        }

        public void setSource(String Source) {
            this.Source = Source;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public TuserBean() {
        }

        /**
         * Reads Source, userId, PhotoUrl, type, NickName, Name, EaseMobId, index, which is not
         * declaration order; writeToParcel uses the same sequence and the two must change
         * together.
         */
        protected TuserBean(Parcel in) {
            this.Source = in.readString();
            this.userId = in.readString();
            this.PhotoUrl = in.readString();
            this.type = in.readString();
            this.NickName = in.readString();
            this.Name = in.readString();
            this.EaseMobId = in.readString();
            this.index = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Source);
            dest.writeString(this.userId);
            dest.writeString(this.PhotoUrl);
            dest.writeString(this.type);
            dest.writeString(this.NickName);
            dest.writeString(this.Name);
            dest.writeString(this.EaseMobId);
            dest.writeString(this.index);
        }

        /**
         * Also used by the outer constructor's createTypedArrayList to rebuild each member.
         */
        public static final Creator<TuserBean> CREATOR = new Creator<TuserBean>() {
            @Override
            public TuserBean createFromParcel(Parcel source) {
                return new TuserBean(source);
            }

            @Override
            public TuserBean[] newArray(int size) {
                return new TuserBean[size];
            }
        };
    }
}
