/*
 * Parcelable value for one preview image: a URL and an optional thumbnail Rect. writeToParcel and
 * the Parcel constructor must keep the same field order, URL then Rect, and CREATOR rebuilds the
 * object through that constructor.
 */
package com.renvafen.images.preview.impl;

import android.graphics.Rect;
import android.os.Parcel;

import com.renvafen.images.preview.entity.IThumbViewInfo;

/**
 * 一张预览图片：地址和缩略图在屏幕上的位置（没有时为 null）
 */
public class DefaultViewInfo implements IThumbViewInfo {

    private final String url;
    private final Rect bounds;

    public DefaultViewInfo(String url) {
        this(url, null);
    }

    public DefaultViewInfo(String url, Rect bounds) {
        this.url = url;
        this.bounds = bounds;
    }

    protected DefaultViewInfo(Parcel in) {
        url = in.readString();
        // The Rect class loader lets readParcelable recreate the Rect; a null written by
        // writeParcelable comes back as null.
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getThumbRect() {
        return bounds;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }

    public static final Creator<DefaultViewInfo> CREATOR = new Creator<DefaultViewInfo>() {
        @Override
        public DefaultViewInfo createFromParcel(Parcel source) {
            return new DefaultViewInfo(source);
        }

        @Override
        public DefaultViewInfo[] newArray(int size) {
            return new DefaultViewInfo[size];
        }
    };
}
