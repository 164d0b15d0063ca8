/*
 * Backs the scroller abstraction with an OverScroller, which accepts overscroll distances, so
 * fling passes all ten arguments through unchanged. Each method forwards to the single
 * OverScroller made in the constructor, and subclasses reach it through the protected field.
 */
package com.renvafen.images.photoview.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

/**
 * 滚动兼容处理 - Android SDK 9
 */
@TargetApi(9)
public class ScrollerApi9 extends ScrollerCompat {

    protected final OverScroller scroller;

    public ScrollerApi9(Context context) {
        this.scroller = new OverScroller(context);
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY,
                      int overX, int overY) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public boolean computeScrollOffset() {
        // Advances the animation. getCurrX and getCurrY only move after this is called, and it
        // returns false once the scroll has finished.
        return scroller.computeScrollOffset();
    }
}
