package com.dalbenix.smartkeyphone.ui.neighbor;

import android.view.View;

/**
 * One shared instance. Since dismissBoardPopup is static, no fragment reference is kept.
 */
final class NeighborTopicStaticClickListener implements View.OnClickListener {

    /**
     * Instance returned by {@link #getInstance()}.
     */
    private static final NeighborTopicStaticClickListener instance
            = new NeighborTopicStaticClickListener();

    private NeighborTopicStaticClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(View v) {
        NeighborTopicFragment.dismissBoardPopup(v);
    }

}
