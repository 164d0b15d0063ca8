/*
 * Adds pinch-zoom on top of pointer-following drags by feeding every event to a platform
 * ScaleGestureDetector before the inherited drag and fling handling. Scale steps go to the shared
 * listener together with their focus point. isScaling reports whether a pinch is under way.
 */
package com.renvafen.images.photoview.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 多点触摸与缩放手势检测
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class ScalingGestureDetector extends MultiPointerGestureDetector {

    protected final ScaleGestureDetector scaleDetector;

    public ScalingGestureDetector(Context context) {
        super(context);
        ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();

                // Returning false leaves the step unhandled, so the detector keeps accumulating
                // span instead of reporting a NaN or infinite factor.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
                    return false;

                listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Accepting the start is what lets onScale be called for this pinch.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // NO-OP
            }
        };
        scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The scale detector must see the event first. An IllegalArgumentException from either
        // stage is swallowed, and the event is treated as consumed.
        try {
            scaleDetector.onTouchEvent(ev);
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
        }
        return true;
    }

    @Override
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }
}
