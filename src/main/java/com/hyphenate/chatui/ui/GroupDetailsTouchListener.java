/*
 * Routes touch events to the fragment's onMemberGridTouch and returns its boolean unchanged; under
 * View.OnTouchListener a true result consumes the event, so the fragment decides whether the
 * view's own touch handling still runs.
 */
package com.hyphenate.chatui.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * lambda 实现
 */

final class GroupDetailsTouchListener implements View.OnTouchListener {

    private final GroupDetailsFragment fragment;

    private GroupDetailsTouchListener(GroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnTouchListener create(GroupDetailsFragment fragment) {
        return new GroupDetailsTouchListener(fragment);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.onMemberGridTouch(v, event);
    }

}
