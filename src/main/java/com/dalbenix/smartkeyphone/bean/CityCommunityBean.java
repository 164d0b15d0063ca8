/*
 * Two lists, areas and communitys, that Android can move through a Parcel together with their
 * elements. writeToParcel writes the areas list and then the communitys list with writeList. The
 * Parcel constructor reads them back in that order into new ArrayLists, so the elements are
 * rebuilt through their own CREATOR. AreasBean parcels name then id, and CommunitysBean parcels
 * five strings; no field here links the two lists.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CityCommunityBean implements Parcelable {
    private List<AreasBean> areas;
    private List<CommunitysBean> communitys;

    public CityCommunityBean() {
    }

    protected CityCommunityBean(Parcel in) {
        // Each list is created before readList fills it, so an object rebuilt from a Parcel never
        // holds a null list. An object built with the no-argument constructor starts with both
        // lists null.
        areas = new ArrayList<AreasBean>();
        // The class loader lets the Parcel resolve AreasBean from the class name stored with each
        // element.
        in.readList(areas, AreasBean.class.getClassLoader());
        communitys = new ArrayList<CommunitysBean>();
        in.readList(communitys, CommunitysBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<AreasBean> getAreas() {
        // A null list comes back as a new empty list that is not stored, so items added to it are
        // lost unless setAreas is called. A stored list is returned itself, so changes made to it
        // reach this object.
        return areas == null ? new ArrayList<AreasBean>() : areas;
    }

    public List<CommunitysBean> getCommunitys() {
        // Unlike getAreas, this may return null, for example on an object made with the
        // no-argument constructor and never given a list.
        return communitys;
    }

    public void setAreas(List<AreasBean> areas) {
        this.areas = areas;
    }

    public void setCommunitys(List<CommunitysBean> communitys) {
        this.communitys = communitys;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads areas first, so these two writes must keep this order.
        dest.writeList(areas);
        dest.writeList(communitys);
    }

    public static final Parcelable.Creator<CityCommunityBean> CREATOR = new Parcelable.Creator<CityCommunityBean>() {
        @Override
        public CityCommunityBean createFromParcel(Parcel in) {
            return new CityCommunityBean(in);
        }

        @Override
        public CityCommunityBean[] newArray(int size) {
            return new CityCommunityBean[size];
        }
    };

    public static class AreasBean implements Parcelable {
        private String name;
        private String id;

        public AreasBean() {

        }

        /**
         * Reads name then id, matching writeToParcel below, so both sides must change together.
         */
        protected AreasBean(Parcel in) {
            name = in.readString();
            id = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(id);
        }

        public static final Parcelable.Creator<AreasBean> CREATOR = new Parcelable.Creator<AreasBean>() {
            @Override
            public AreasBean createFromParcel(Parcel in) {
                return new AreasBean(in);
            }

            @Override
            public AreasBean[] newArray(int size) {
                return new AreasBean[size];
            }
        };
    }

    /**
     * Parcel order is name, id, index, admin name, admin phone in both directions. index is stored as text.
     */
    public static class CommunitysBean implements Parcelable {
        private String name;
        private String id;
        private String index;
        private String adminUserName;
        private String adminUserPhone;

        public CommunitysBean() {
        }

        /**
         * A new field has to be added to both this constructor and writeToParcel at the same
         * position, or later fields read another field's value.
         */
        protected CommunitysBean(Parcel in) {
            name = in.readString();
            id = in.readString();
            index = in.readString();
            adminUserName = in.readString();
            adminUserPhone = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getId() {
            return id;
        }

        public String getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public String getAdminUserName() {
            return adminUserName;
        }

        public String getAdminUserPhone() {
            return adminUserPhone;
        }

        public void setAdminUserName(String adminUserName) {
            this.adminUserName = adminUserName;
        }

        public void setAdminUserPhone(String adminUserPhone) {
            this.adminUserPhone = adminUserPhone;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(id);
            dest.writeString(index);
            dest.writeString(adminUserName);
            dest.writeString(adminUserPhone);
        }

        public static final Parcelable.Creator<CommunitysBean> CREATOR = new Parcelable.Creator<CommunitysBean>() {
            @Override
            public CommunitysBean createFromParcel(Parcel in) {
                return new CommunitysBean(in);
            }

            @Override
            public CommunitysBean[] newArray(int size) {
                return new CommunitysBean[size];
            }
        };
    }
}
