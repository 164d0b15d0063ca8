package com.renvafen.images.preview.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

/**
 * 预览页用的图片加载器，由应用启动时设给 ImageLoaderHolder
 */
public interface ImageLoader {

    /**
     * 加载图片，结果交给 listener；errorDrawable 为失败时显示的图片资源
     */
    void load(Fragment fragment, String url, int errorDrawable, ImageLoadListener<Bitmap> listener);

    /** 取消 fragment 发起的加载 */
    void cancel(Fragment fragment);

    /** 取消 context（页面）下的所有加载 */
    void cancel(Context context);
}
