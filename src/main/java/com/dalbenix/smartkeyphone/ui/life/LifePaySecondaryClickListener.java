/*
 * Sends clicks to LifePayFragment.onRecordClick with the clicked view; it keeps no state beyond
 * the fragment captured through create.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.View;

final class LifePaySecondaryClickListener implements View.OnClickListener {

    private final LifePayFragment fragment;

    private LifePaySecondaryClickListener(LifePayFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(LifePayFragment fragment) {
        return new LifePaySecondaryClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onRecordClick(view);
    }

}
