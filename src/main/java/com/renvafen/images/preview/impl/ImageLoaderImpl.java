/*
 * Loads bitmaps with Glide into a SimpleTarget that forwards start, success and failure to an
 * optional listener. Each target is recorded in a weak map twice, under the fragment and under its
 * activity, so cancel with either one clears it. Keys are held weakly, so their entries disappear
 * once the fragment or activity is collected. clear removes a key's whole list and calls
 * Glide.clear on every target in it; cancelling by fragment leaves the same targets listed under
 * the activity.
 */
package com.renvafen.images.preview.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.renvafen.images.preview.loader.ImageLoadListener;
import com.renvafen.images.preview.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 用 Glide 加载预览图片；按发起的 fragment 和它所在的页面记下请求，以便取消
 */
public class ImageLoaderImpl implements ImageLoader {

    /**
     * Several loads can share a key, so each key maps to a list of targets.
     */
    private final Map<Object, List<Target<?>>> targets = new WeakHashMap<>();

    @Override
    public void load(Fragment fragment, String url, int errorDrawable, final ImageLoadListener<Bitmap> listener) {
        Target<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (listener != null) listener.onLoadStart();
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (listener != null) listener.onResourceReady(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (listener != null) listener.onLoadFailed(errorDrawable);
            }
        };
        remember(fragment, target);
        // getActivity returns null for a detached fragment, and remember skips null keys.
        remember(fragment.getActivity(), target);
        // error takes a resource id, and Glide hands that drawable to onLoadFailed, which passes
        // it on to the listener.
        Glide.with(fragment).load(url).asBitmap().error(errorDrawable).into(target);
    }

    private synchronized void remember(Object key, Target<?> target) {
        if (key == null) return;
        List<Target<?>> list = targets.get(key);
        if (list == null) {
            list = new ArrayList<>();
            targets.put(key, list);
        }
        list.add(target);
    }

    private void clear(Object key) {
        List<Target<?>> list;
        // Only the map access is locked; Glide.clear runs outside the lock on the list already
        // removed.
        synchronized (this) {
            list = targets.remove(key);
        }
        if (list != null) {
            for (Target<?> target : list) {
                Glide.clear(target);
            }
        }
    }

    @Override
    public void cancel(Fragment fragment) {
        clear(fragment);
    }

    @Override
    public void cancel(Context context) {
        clear(context);
    }
}
