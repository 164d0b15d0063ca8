/*
 * Process-wide holder for the pluggable ImageLoader: the app sets a loader, and the preview
 * screens fetch it to load and cancel images.
 */
package com.renvafen.images.preview;

import com.renvafen.images.preview.loader.ImageLoader;

/**
 * 外部图片加载，持有单例
 *
 * **********************************************************
 * 用户可根据需要自定义 图片加载框架 （例如Glide等），实现 {@link ImageLoader} 使用即可
 * <p>
 * **********************************************************
 */
public class ImageLoaderHolder {
    /**
     * Volatile, so a loader set on one thread is seen by the others; getLoader throws until
     * setLoader has run.
     */
    private volatile ImageLoader loader;

    public static ImageLoaderHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ImageLoader getLoader() {
        if (loader == null) throw new NullPointerException("loader no init");
        return loader;
    }

    public void setLoader(ImageLoader loader) {
        this.loader = loader;
    }

    private ImageLoaderHolder() {
    }

    /**
     * The instance is created when this nested class is first loaded, that is on the first
     * getInstance call, and class initialisation makes that thread-safe.
     */
    private static class SingletonHolder {
        static ImageLoaderHolder INSTANCE = new ImageLoaderHolder();
    }
}
