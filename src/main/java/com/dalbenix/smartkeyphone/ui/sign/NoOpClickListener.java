/*
 * Stateless listener that ignores clicks, used for the sign-success dialog's left button;
 * getInstance hands every caller the same instance.
 */
package com.dalbenix.smartkeyphone.ui.sign;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    private static final NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {

    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View v) {
        // 点击后不做任何处理
    }
}
