package com.renvafen.images.photoview;

import android.view.View;

/**
 * 可缩放图片的点击回调
 */
public final class PhotoViewHelper {

    private PhotoViewHelper() {
    }

    /** 点在图片上时 onPhotoTap（x、y 为在图片中的比例 0..1），点在图片外时 onOutsidePhotoTap */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    /** 点在 View 上任意位置，x、y 为 View 内坐标 */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
