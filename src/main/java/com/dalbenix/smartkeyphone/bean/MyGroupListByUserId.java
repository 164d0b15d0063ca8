/*
 * Holds one group entry from a group list, with four strings and an int mark, and supports Android
 * parcelling as well as extending the imported DataSupport class. The Parcel constructor reads
 * photoUrl, groupId, userNumber, name and then mark, matching the order writeToParcel writes them,
 * so the int must stay in fifth position on both sides.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvafen.litedao.crud.DataSupport;

/**
 * 根据用户id获取群列表
 */
public class MyGroupListByUserId extends DataSupport implements Parcelable {
    private String photoUrl;
    private String groupId;
    private String userNumber;
    private String name;
    /**
     * A primitive int, so an instance made with the no-argument constructor reports 0 here until
     * setMark is called, while the string fields report null.
     */
    private int mark;

    public MyGroupListByUserId() {
    }

    protected MyGroupListByUserId(Parcel in) {
        photoUrl = in.readString();
        groupId = in.readString();
        userNumber = in.readString();
        name = in.readString();
        // readInt here pairs with writeInt in writeToParcel; the two calls must change together if
        // the type of mark changes.
        mark = in.readInt();
    }

    public static final Creator<MyGroupListByUserId> CREATOR = new Creator<MyGroupListByUserId>() {
        @Override
        public MyGroupListByUserId createFromParcel(Parcel in) {
            return new MyGroupListByUserId(in);
        }

        @Override
        public MyGroupListByUserId[] newArray(int size) {
            return new MyGroupListByUserId[size];
        }
    };

    public String getGroupId() {
        return groupId;
    }

    public int getMark() {
        return mark;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoUrl);
        dest.writeString(groupId);
        dest.writeString(userNumber);
        dest.writeString(name);
        dest.writeInt(mark);
    }
}
