package com.renvafen.fragmentation.helper.internal;

import android.os.Bundle;

import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.fragmentation.helper.FragmentLifecycleCallbacks;

import java.util.ArrayList;

/**
 * 把 Fragment 的生命周期事件分发给已注册的 FragmentLifecycleCallbacks
 */
public class FragmentCallbackDispatcher {

    private final ArrayList<FragmentLifecycleCallbacks> callbacks;

    public FragmentCallbackDispatcher(ArrayList<FragmentLifecycleCallbacks> callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * BaseFragment 进入 resumed 状态时由 BaseActivity 调用; isLaunch 表示是否为它的第一次 resume
     */
    public void dispatchTransaction(int fragmentHashCode, BaseFragment fragment, Bundle savedInstanceState,
                                    boolean isLaunch) {
        // A callback may register another one while being notified, so a copy is iterated.
        for (FragmentLifecycleCallbacks callback : new ArrayList<>(callbacks)) {
            callback.onFragmentResumed(fragment);
        }
    }
}
