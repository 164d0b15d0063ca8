package com.renvafen.fragmentation.helper;

import com.renvafen.fragmentation.BaseFragment;

/**
 * 由 BaseActivity.addLifecycleCallbacks 注册, 监听栈内 Fragment 的生命周期; 按需重写
 */
public class FragmentLifecycleCallbacks {

    /**
     * 栈内的某个 BaseFragment 进入 resumed 状态
     */
    public void onFragmentResumed(BaseFragment fragment) {
    }
}
