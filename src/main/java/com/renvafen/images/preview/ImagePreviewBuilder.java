/*
 * Fills an Intent for ZoomPreviewActivity through chained setters, each writing one extra, then
 * launches it with start. The image list goes under "PhotoUrlList", the index under "position" and
 * the error drawable under "error_drawable_id". with, setImageList, setIndex and show only forward
 * to from, setData, setCurrentIndex and start.
 */
package com.renvafen.images.preview;

import android.app.Activity;
import android.content.Intent;

import com.renvafen.images.preview.entity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开图片预览页：ImagePreviewBuilder.from(activity).setData(list).setCurrentIndex(i).start()
 */
public class ImagePreviewBuilder {

    private final Activity activity;
    private final Intent intent;

    private ImagePreviewBuilder(Activity activity) {
        this.activity = activity;
        // Each builder owns one Intent, so calling start twice launches two previews with the same
        // extras.
        this.intent = new Intent(activity, ZoomPreviewActivity.class);
    }

    public static ImagePreviewBuilder from(Activity activity) {
        return new ImagePreviewBuilder(activity);
    }

    public static ImagePreviewBuilder with(Activity activity) {
        return from(activity);
    }

    public ImagePreviewBuilder setData(List<? extends IThumbViewInfo> images) {
        // The list is copied because putParcelableArrayListExtra takes only an ArrayList; a null
        // list throws here.
        intent.putParcelableArrayListExtra("PhotoUrlList", new ArrayList<>(images));
        return this;
    }

    public ImagePreviewBuilder setImageList(List<? extends IThumbViewInfo> images) {
        return setData(images);
    }

    public ImagePreviewBuilder setCurrentIndex(int index) {
        intent.putExtra("position", index);
        return this;
    }

    public ImagePreviewBuilder setIndex(int index) {
        return setCurrentIndex(index);
    }

    /** 加载失败时显示的图片 */
    public ImagePreviewBuilder setPlaceholder(int drawableRes) {
        intent.putExtra("error_drawable_id", drawableRes);
        return this;
    }

    public void start() {
        activity.startActivity(intent);
        // Zero for both resources turns off the activity switch animation; this has to follow
        // startActivity directly.
        activity.overridePendingTransition(0, 0);
    }

    public void show() {
        start();
    }
}
