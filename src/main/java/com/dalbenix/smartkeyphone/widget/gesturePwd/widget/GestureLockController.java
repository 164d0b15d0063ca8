package com.dalbenix.smartkeyphone.widget.gesturePwd.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Puts a gesture board into a container and clears it on request. check true compares each
 * drawing with password; false only reports the drawings (setting a new password).
 */
public class GestureLockController {

    private final GestureDrawView drawView;

    public GestureLockController(Context context, boolean check, String password, GestureDrawView.GestureCallback callback) {
        drawView = new GestureDrawView(context, check, password, callback);
    }

    public void setParentView(FrameLayout parent) {
        parent.addView(drawView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** Clears the drawing after delay ms (0 at once), so an error stays visible that long. */
    public void clearPath(long delay) {
        drawView.postDelayed(drawView::clearPath, delay);
    }

    public void reset(long delay) {
        clearPath(delay);
    }
}
