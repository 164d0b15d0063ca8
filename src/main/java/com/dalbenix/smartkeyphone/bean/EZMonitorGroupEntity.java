/*
 * Holds a list of groups, each an id and name pair. Only the nested group type can be written to a
 * Parcel; the outer wrapper cannot, so groups must be passed one by one or as a list of the nested
 * type.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class EZMonitorGroupEntity {
    private List<GroupListBean> groupList;

    public List<GroupListBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupListBean> groupList) {
        this.groupList = groupList;
    }

    public static class GroupListBean implements Parcelable {
        private String id;
        private String name;

        public GroupListBean() {
        }

        /**
         * Reads id then name, the same order writeToParcel writes them; swapping the order on
         * either side would swap the two values after a round trip.
         */
        protected GroupListBean(Parcel in) {
            id = in.readString();
            name = in.readString();
        }

        public static final Creator<GroupListBean> CREATOR = new Creator<GroupListBean>() {
            @Override
            public GroupListBean createFromParcel(Parcel in) {
                return new GroupListBean(in);
            }

            @Override
            public GroupListBean[] newArray(int size) {
                return new GroupListBean[size];
            }
        };

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
