// Stand-in for the uCrop fork com.kevin.crop's ImageCropper (also known there as Crop and, obfuscated,
// com.kevin.crop.b): builds the intent of the crop screen and reads its result.
package com.kevin.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class ImageCropper {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    private static final String EXTRA_PREFIX = "com.kevin.crop";

    private final Intent intent = new Intent();
    private final Bundle extras = new Bundle();
    private Class<?> targetActivity;

    private ImageCropper(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_PREFIX + ".InputUri", source);
        extras.putParcelable(EXTRA_PREFIX + ".OutputUri", destination);
    }

    public static ImageCropper of(Uri source, Uri destination) {
        return new ImageCropper(source, destination);
    }

    public ImageCropper withTargetActivity(Class<?> activity) {
        targetActivity = activity;
        return this;
    }

    public ImageCropper withAspectRatio(float x, float y) {
        extras.putBoolean(EXTRA_PREFIX + ".AspectRatioSet", true);
        extras.putFloat(EXTRA_PREFIX + ".AspectRatioX", x);
        extras.putFloat(EXTRA_PREFIX + ".AspectRatioY", y);
        return this;
    }

    /** Opens the crop screen; its result reaches fragment.onActivityResult with REQUEST_CROP. */
    public void start(Activity activity, Fragment fragment) {
        intent.setClass(activity, targetActivity);
        intent.putExtras(extras);
        fragment.startActivityForResult(intent, REQUEST_CROP);
    }

    /** The file the crop screen wrote, or null when it wrote none. */
    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(EXTRA_PREFIX + ".OutputUri");
    }
}
