package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {

    private static final ViewClickListener instance = new ViewClickListener();

    private ViewClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(View view) {
        IndexPresenter.startContactAnimation(view);
    }
}
