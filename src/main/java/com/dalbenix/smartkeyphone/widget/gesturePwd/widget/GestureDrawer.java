package com.dalbenix.smartkeyphone.widget.gesturePwd.widget;

/**
 * The board's callback under the name the password-setting screen uses.
 */
public class GestureDrawer {
    public interface GestureCallback extends GestureDrawView.GestureCallback {
    }
}
