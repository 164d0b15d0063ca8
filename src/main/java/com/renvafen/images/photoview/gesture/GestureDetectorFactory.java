/*
 * Picks a gesture detector by platform level and sets the listener on it before returning, so
 * callers get a detector ready for onTouchEvent. Below Eclair only single-pointer drag and fling
 * are handled. From Eclair up to Froyo, switching between pointers is added, and from Froyo on,
 * pinch scaling is added as well.
 */
package com.renvafen.images.photoview.gesture;

import android.content.Context;
import android.os.Build;

/**
 * 触摸手势工厂
 *
 * ************************************************
 * 使用时根据 Android SDK Level，创建不同的手势识别
 * <p>
 * ************************************************
 */
public final class GestureDetectorFactory {

    /**
     * 根据系统当前版本创建触摸手势接口实现类
     *
     * @param context  Context
     * @param listener 滑动手势监听
     * @return 不同Android版本使用的触摸手势实现类
     */
    public static TouchGestureDetector create(Context context, GestureListener listener) {
        int SDK_INT = Build.VERSION.SDK_INT;
        TouchGestureDetector detector;

        if (SDK_INT < Build.VERSION_CODES.ECLAIR) {
            detector = new BaseGestureDetector(context);
        } else if (SDK_INT < Build.VERSION_CODES.FROYO) {
            detector = new MultiPointerGestureDetector(context);
        } else {
            detector = new ScalingGestureDetector(context);
        }
        detector.setOnGestureListener(listener);
        return detector;
    }
}
