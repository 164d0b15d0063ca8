/*
 * Same OverScroller delegation as the level-9 variant, chosen by ScrollerCompat for level 14 and
 * above; computeScrollOffset forwards straight to the inherited scroller.
 */
package com.renvafen.images.photoview.scroller;

import android.annotation.TargetApi;
import android.content.Context;

/**
 * 滚动兼容处理 - Android SDK 14
 */
@TargetApi(14)
public class ScrollerApi14 extends ScrollerApi9 {

    public ScrollerApi14(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }
}
