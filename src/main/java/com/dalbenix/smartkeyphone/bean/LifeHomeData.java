/*
 * Home page data holding two lists: service entries, each with an id, title, icon path and a list
 * of child next-title items, and zhaijisong entries of id and title. Only the innermost
 * NextTitlesBean implements Parcelable, so a child item can travel in a Parcel while its parent
 * entries cannot. All nested classes are static, so none needs an enclosing instance to be
 * created.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LifeHomeData {
    /**
     * Both lists are null until set; the getters return them as stored without copying.
     */
    private List<ServiceBean> service;
    private List<ZhaijisongBean> zhaijisong;

    public List<ServiceBean> getService() {
        return service;
    }

    public List<ZhaijisongBean> getZhaijisong() {
        return zhaijisong;
    }

    public void setService(List<ServiceBean> service) {
        this.service = service;
    }

    public void setZhaijisong(List<ZhaijisongBean> zhaijisong) {
        this.zhaijisong = zhaijisong;
    }

    /**
     * Same id and title shape as NextTitlesBean, but without Parcelable support.
     */
    public static class ZhaijisongBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class ServiceBean {
        private String id;
        private String title;
        private String iconPath;
        /**
         * Child list, null until setNextTitles is called; unlike the ServiceBean that holds it,
         * each element can be written to a Parcel.
         */
        private List<NextTitlesBean> nextTitles;

        public String getIconPath() {
            return iconPath;
        }

        public String getId() {
            return id;
        }

        public List<NextTitlesBean> getNextTitles() {
            return nextTitles;
        }

        public String getTitle() {
            return title;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNextTitles(List<NextTitlesBean> nextTitles) {
            this.nextTitles = nextTitles;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Parcelable so a single child item can be passed between Android components on its own.
         */
        public static class NextTitlesBean implements Parcelable {
            /**
             * Android finds this field by name to rebuild the item; createFromParcel delegates to
             * the Parcel constructor.
             */
            public static final Creator<NextTitlesBean> CREATOR = new Creator<NextTitlesBean>() {
                @Override
                public NextTitlesBean createFromParcel(Parcel source) {
                    return new NextTitlesBean(source);
                }

                @Override
                public NextTitlesBean[] newArray(int size) {
                    return new NextTitlesBean[size];
                }
            };

            private String id;
            private String title;

            public NextTitlesBean() {
            }

            /**
             * Reads id then title, the order writeToParcel writes them.
             */
            protected NextTitlesBean(Parcel in) {
                this.id = in.readString();
                this.title = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.title);
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
