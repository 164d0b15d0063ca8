package com.dalbenix.smartkeyphone.bean.event;

import com.renvafen.fragmentation.BaseFragment;

/**
 * Asks the main screen to start a fragment over the tabs; a launch mode of 0 starts it plainly.
 */
public class StartBrotherEvent {
    private final BaseFragment targetFragment;
    private final int launchMode;

    public StartBrotherEvent(BaseFragment targetFragment) {
        this(targetFragment, 0);
    }

    public StartBrotherEvent(BaseFragment targetFragment, int launchMode) {
        this.targetFragment = targetFragment;
        this.launchMode = launchMode;
    }

    public BaseFragment getTargetFragment() {
        return targetFragment;
    }

    public int getLaunchMode() {
        return launchMode;
    }
}
