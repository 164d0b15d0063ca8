/*
 * Callbacks for one load: start, then either the resource or a failure with the error drawable.
 */
package com.renvafen.images.preview.loader;

import android.graphics.drawable.Drawable;

/**
 * 图片加载过程的回调
 */
public interface ImageLoadListener<T> {

    void onLoadStart();

    void onResourceReady(T resource);

    void onLoadFailed(Drawable errorDrawable);
}
