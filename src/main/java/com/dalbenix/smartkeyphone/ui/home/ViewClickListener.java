/*
 * Click listener bound to one IndexPresenter; each click calls its startContactAnimation with the
 * clicked view.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {

    private final IndexPresenter presenter;

    private ViewClickListener(IndexPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(IndexPresenter presenter) {
        return new ViewClickListener(presenter);
    }

    @Override
    public void onClick(View view) {
        presenter.startContactAnimation(view);
    }
}
