// Stand-in for the uCrop fork's com.kevin.crop.view.GestureCropImageView: pinch to zoom into the
// picture; cropImage() cuts the centred frame of the target aspect ratio out of the part shown.
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class GestureCropImageView extends TransformImageView {
    private static final float MAX_SCALE = 10f;
    private final ScaleGestureDetector scaleDetector;
    private boolean scaleEnabled = true;
    private boolean rotateEnabled = true;
    private float targetAspectRatio;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;
    OverlayView overlay;

    public GestureCropImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                currentScale = Math.max(1f, Math.min(MAX_SCALE, currentScale * detector.getScaleFactor()));
                setScaleX(currentScale);
                setScaleY(currentScale);
                if (listener != null) listener.onScale(currentScale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleEnabled) scaleDetector.onTouchEvent(event);
        return scaleEnabled || super.onTouchEvent(event);
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setRotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
    }

    /** width / height of the frame; 0 keeps the picture's own ratio. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        if (overlay != null) overlay.setTargetAspectRatio(ratio);
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setMaxResultImageSizeX(int size) {
        maxResultImageSizeX = size;
    }

    public void setMaxResultImageSizeY(int size) {
        maxResultImageSizeY = size;
    }

    /** Back to the whole picture filling the frame. */
    public void setImageToWrapCropBounds() {
        currentScale = 1f;
        setScaleX(1f);
        setScaleY(1f);
    }

    /** The largest rect of the ratio centred in width x height (ratio 0: the whole area). */
    static void centredRect(float width, float height, float ratio, RectF out) {
        float w = width;
        float h = height;
        if (ratio > 0) {
            if (width / height > ratio) w = height * ratio;
            else h = width / ratio;
        }
        out.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
    }

    /** The cut-out, scaled down to the maximum result size when one is set; null without a picture. */
    public Bitmap cropImage() {
        if (bitmap == null) return null;
        RectF rect = new RectF();
        centredRect(bitmap.getWidth() / currentScale, bitmap.getHeight() / currentScale, targetAspectRatio, rect);
        rect.offset((bitmap.getWidth() - bitmap.getWidth() / currentScale) / 2, (bitmap.getHeight() - bitmap.getHeight() / currentScale) / 2);
        int width = Math.max(1, Math.round(rect.width()));
        int height = Math.max(1, Math.round(rect.height()));
        Bitmap cropped = Bitmap.createBitmap(bitmap, Math.round(rect.left), Math.round(rect.top),
                Math.min(width, bitmap.getWidth() - Math.round(rect.left)), Math.min(height, bitmap.getHeight() - Math.round(rect.top)));
        if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0
                && (cropped.getWidth() > maxResultImageSizeX || cropped.getHeight() > maxResultImageSizeY)) {
            float factor = Math.min((float) maxResultImageSizeX / cropped.getWidth(), (float) maxResultImageSizeY / cropped.getHeight());
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * factor)),
                    Math.max(1, Math.round(cropped.getHeight() * factor)), true);
        }
        return cropped;
    }
}
