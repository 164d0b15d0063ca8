/*
 * Models one page of camera data: a page number and total page count wrap a list of ListBean
 * entries, and each ListBean holds its own list of VideoBean entries. The outer class is not
 * Parcelable, so only single ListBean or VideoBean objects can be put into a Parcel, Bundle or
 * Intent. ListBean writes its scalar fields and then its video list, and each VideoBean in that
 * list is written by its own writeToParcel. Each Parcel constructor must read fields in exactly
 * the order the matching writeToParcel wrote them, because Parcel data carries no field names.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像头
 */
public class EZMonitorVideoEntity {

    /**
     * Nothing here checks that pageNo stays within totalPage; both are stored as given and default
     * to 0.
     */
    private int pageNo;
    private int totalPage;
    /**
     * Null until setList is called, so callers must null-check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One device entry together with the cameras listed under it; every one of its eight fields
     * travels through a Parcel.
     */
    public static class ListBean implements Parcelable {

        private String createDate;
        private String deviceNum;
        private String id;
        private String imgUrl;
        private boolean isNewRecord;
        private String name;
        private String updateDate;
        /**
         * Element type VideoBean is Parcelable, which lets writeList and readList carry the list
         * inside this bean's Parcel.
         */
        private List<VideoBean> video;

        public String getCreateDate() {
            return createDate;
        }

        public String getDeviceNum() {
            return deviceNum;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public String getName() {
            return name;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public List<VideoBean> getVideo() {
            return video;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDeviceNum(String deviceNum) {
            this.deviceNum = deviceNum;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setVideo(List<VideoBean> video) {
            this.video = video;
        }

        public ListBean() {
        }

        /**
         * Reads id, the isNewRecord byte, createDate, updateDate, name, deviceNum, imgUrl and then
         * the video list, the same order writeToParcel uses; a new field must be added at the same
         * position in both methods or every later field shifts.
         */
        protected ListBean(Parcel in) {
            this.id = in.readString();
            // The flag is stored as one byte, written as 1 or 0, and any nonzero byte reads back
            // as true.
            this.isNewRecord = in.readByte()!=0;
            this.createDate = in.readString();
            this.updateDate = in.readString();
            this.name = in.readString();
            this.deviceNum = in.readString();
            this.imgUrl = in.readString();
            // readList appends into an existing list, so a fresh ArrayList is created first; the
            // result is a new list, not the sender's instance.
            this.video = new ArrayList<VideoBean>();
            // The VideoBean class loader is passed so the Parcelable elements in the list can be
            // resolved while unparcelling.
            in.readList(this.video,VideoBean.class.getClassLoader());
        }

        /**
         * Android looks up this public static field by the name CREATOR; createFromParcel hands
         * the Parcel to the protected constructor above.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };


        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeByte((byte)(this.isNewRecord?1:0));
            dest.writeString(this.createDate);
            dest.writeString(this.updateDate);
            dest.writeString(this.name);
            dest.writeString(this.deviceNum);
            dest.writeString(this.imgUrl);
            // Written last, so the constructor must also read the list last.
            dest.writeList(this.video);
        }

        /**
         * One camera record with fourteen fields, all of which are parcelled.
         */
        public static class VideoBean implements Parcelable {

            private String authorizationState;
            private String cameraId;
            private int cameraNum;
            private String createDate;
            private String deviceNum;
            private String id;
            private String imgURL;
            private String information;
            private boolean isNewRecord;
            private String name;
            /**
             * onlineStatus, shareStatus and videoLevel are plain ints whose values are not
             * interpreted anywhere in this class.
             */
            private int onlineStatus;
            private int shareStatus;
            private String updateDate;
            private int videoLevel;

            public String getAuthorizationState() {
                return authorizationState;
            }

            public String getCameraId() {
                return cameraId;
            }

            public int getCameraNum() {
                return cameraNum;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getDeviceNum() {
                return deviceNum;
            }

            public String getId() {
                return id;
            }

            public String getImgURL() {
                return imgURL;
            }

            public String getInformation() {
                return information;
            }

            public boolean isIsNewRecord() {
                return isNewRecord;
            }

            public String getName() {
                return name;
            }

            public int getOnlineStatus() {
                return onlineStatus;
            }

            public int getShareStatus() {
                return shareStatus;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public int getVideoLevel() {
                return videoLevel;
            }

            public void setAuthorizationState(String authorizationState) {
                this.authorizationState = authorizationState;
            }

            public void setCameraId(String cameraId) {
                this.cameraId = cameraId;
            }

            public void setCameraNum(int cameraNum) {
                this.cameraNum = cameraNum;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setDeviceNum(String deviceNum) {
                this.deviceNum = deviceNum;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgURL(String imgURL) {
                this.imgURL = imgURL;
            }

            public void setInformation(String information) {
                this.information = information;
            }

            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOnlineStatus(int onlineStatus) {
                this.onlineStatus = onlineStatus;
            }

            public void setShareStatus(int shareStatus) {
                this.shareStatus = shareStatus;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public void setVideoLevel(int videoLevel) {
                this.videoLevel = videoLevel;
            }

            public VideoBean(){

            }

            /**
             * Order is ten strings (id after the isNewRecord byte, then createDate, updateDate,
             * name, deviceNum, information, authorizationState, imgURL, cameraId) followed by four
             * ints cameraNum, onlineStatus, shareStatus, videoLevel; writeToParcel must keep the
             * same sequence.
             */
            protected VideoBean(Parcel in) {
                this.id = in.readString();
                this.isNewRecord = in.readByte()!=0;
                this.createDate = in.readString();
                this.updateDate = in.readString();
                this.name = in.readString();
                this.deviceNum = in.readString();
                this.information = in.readString();
                this.authorizationState = in.readString();
                this.imgURL = in.readString();
                this.cameraId = in.readString();
                this.cameraNum = in.readInt();
                this.onlineStatus = in.readInt();
                this.shareStatus = in.readInt();
                this.videoLevel = in.readInt();
            }

            /**
             * Used by ListBean's readList to rebuild each camera in the video list.
             */
            public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
                @Override
                public VideoBean createFromParcel(Parcel source) {
                    return new VideoBean(source);
                }

                @Override
                public VideoBean[] newArray(int size) {
                    return new VideoBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Mirrors the constructor's read order field for field; reordering either method alone
             * corrupts every value after the change.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeByte((byte)(this.isNewRecord?1:0));
                dest.writeString(this.createDate);
                dest.writeString(this.updateDate);
                dest.writeString(this.name);
                dest.writeString(this.deviceNum);
                dest.writeString(this.information);
                dest.writeString(this.authorizationState);
                dest.writeString(this.imgURL);
                dest.writeString(this.cameraId);
                dest.writeInt(this.cameraNum);
                dest.writeInt(this.onlineStatus);
                dest.writeInt(this.shareStatus);
                dest.writeInt(this.videoLevel);
            }
        }
    }
}
