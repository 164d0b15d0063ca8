/*
 * When the popup is dismissed, passes the WindowManager.LayoutParams captured at creation to
 * NeighborTopicFragment.restoreWindowAlpha.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class TopicDismissListener implements PopupWindow.OnDismissListener {
    private final NeighborTopicFragment topicFragment;
    /**
     * The field keeps the reference it was given and hands it over as is, so anything the fragment
     * does to this object on dismiss affects the same instance the creator supplied.
     */
    private final WindowManager.LayoutParams layoutParams;

    private TopicDismissListener(
            NeighborTopicFragment topicFragment,
            WindowManager.LayoutParams layoutParams) {
        this.topicFragment = topicFragment;
        this.layoutParams = layoutParams;
    }

    public static PopupWindow.OnDismissListener create(
            NeighborTopicFragment topicFragment,
            WindowManager.LayoutParams layoutParams) {
        return new TopicDismissListener(topicFragment, layoutParams);
    }

    @Override
    public void onDismiss() {
        topicFragment.restoreWindowAlpha(layoutParams);
    }
}
