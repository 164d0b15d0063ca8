/*
 * Wraps a LockManageFragment so that any click on the view it is attached to is forwarded to
 * fragment.onBackClick with that view; instances are made only through create.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.view.View;

final class LockManageClickListener implements View.OnClickListener {
    public static View.OnClickListener create(LockManageFragment fragment){
        return new LockManageClickListener(fragment);
    }

    private final LockManageFragment fragment;

    private LockManageClickListener(LockManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
