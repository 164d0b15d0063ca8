/*
 * Forwards every click on the view it is set on to MyCollectFragment.onBackClick; the constructor
 * is private, so instances come only from create.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;

final class MyCollectClickListener implements View.OnClickListener {
    private final MyCollectFragment fragment;

    private MyCollectClickListener(MyCollectFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MyCollectFragment fragment) {
        return new MyCollectClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
this.fragment.onBackClick(view);
    }
}
