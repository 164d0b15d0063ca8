/*
 * Backs the scroller abstraction with the plain Scroller for levels below 9, forwarding each call
 * to the single instance made in the constructor.
 */
package com.renvafen.images.photoview.scroller;

import android.content.Context;
import android.widget.Scroller;

/**
 * 滚动兼容处理 - 兼容 SDK 9 以下系统
 */
public class ScrollerLegacy extends ScrollerCompat {

    private final Scroller scroller;

    public ScrollerLegacy(Context ctx) {
        scroller = new Scroller(ctx);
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
        // Scroller.fling takes no overscroll distances, so overX and overY are dropped and the
        // fling stops at the min and max bounds.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }
}
