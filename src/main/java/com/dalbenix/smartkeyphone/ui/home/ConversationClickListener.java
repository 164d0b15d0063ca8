/*
 * Turns a view click into a call to dismissGateBgGuide on the KeyFragment given at creation,
 * passing the clicked view on unchanged.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

final class ConversationClickListener implements View.OnClickListener {
    private final KeyFragment keyFragment;

    private ConversationClickListener(KeyFragment keyFragment) {
        this.keyFragment = keyFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.keyFragment.dismissGateBgGuide(view);
    }

    /**
     * Each call builds a new listener bound to that one fragment.
     */
    public static View.OnClickListener create(KeyFragment keyFragment) {
        return new ConversationClickListener(keyFragment);
    }
}
