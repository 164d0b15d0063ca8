/*
 * Parcelable so a list of them can travel in an Intent to the preview page.
 */
package com.renvafen.images.preview.entity;

import android.graphics.Rect;
import android.os.Parcelable;

/**
 * 预览图片的信息：地址和缩略图在屏幕上的位置
 */
public interface IThumbViewInfo extends Parcelable {

    String getUrl();

    Rect getThumbRect();
}
