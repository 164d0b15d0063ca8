/*
 * Abstraction over the platform scroller classes, so fling animation code can run on any level.
 * create picks the implementation, and callers drive it through fling, computeScrollOffset and the
 * current-position getters.
 */
package com.renvafen.images.photoview.scroller;

import android.content.Context;
import android.os.Build;

/**
 * 滚动类兼容处理
 */
public abstract class ScrollerCompat {

    /**
     * 返回需要的 ScrollerCompat 逻辑，根据 Android 当前版本 SDK的滚动类
     *
     * @param ctx 上下文对象 Context
     * @return 对应当前Android版本支持的 ScrollerCompat
     */
    public static ScrollerCompat create(Context ctx) {
        // Below 9 the plain Scroller is used, from 9 to 13 ScrollerApi9, and from 14 on
        // ScrollerApi14.
        return Build.VERSION.SDK_INT < 9 ? new ScrollerLegacy(ctx) : Build.VERSION.SDK_INT < 14 ? new ScrollerApi9(
                ctx) : new ScrollerApi14(ctx);
    }

    public abstract boolean isFinished();

    public abstract int getCurrX();

    public abstract int getCurrY();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY,
                               int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract boolean computeScrollOffset();
}
