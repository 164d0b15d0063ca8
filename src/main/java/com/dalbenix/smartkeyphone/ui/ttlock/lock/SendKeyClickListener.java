/*
 * Click listener that pops the SendKeyFragment given to create, ignoring which view was clicked;
 * the constructor is private, so create is the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.view.View;

final class SendKeyClickListener implements View.OnClickListener {
    public static View.OnClickListener create(SendKeyFragment fragment){
        return new SendKeyClickListener(fragment);
    }

    private final SendKeyFragment fragment;

    private SendKeyClickListener(SendKeyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pop();
    }
}
