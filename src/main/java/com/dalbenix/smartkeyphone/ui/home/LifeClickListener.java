/*
 * Click listener tied to one LifeFragment that sends every click to its onSwitchCommunityClick
 * with the clicked view; it is built only through create.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

final class LifeClickListener implements View.OnClickListener {

    private final LifeFragment fragment;

    private LifeClickListener(LifeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(LifeFragment fragment) {
        return new LifeClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onSwitchCommunityClick(view);
    }
}
