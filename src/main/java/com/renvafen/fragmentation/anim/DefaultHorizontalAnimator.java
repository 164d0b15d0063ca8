/*
 * Passes four slide animation resources to FragmentAnimator, in the order enter, exit, pop-enter,
 * pop-exit.
 */
package com.renvafen.fragmentation.anim;

import com.baideshi.community.R;

/**
 * 新页面从右侧滑入, 出栈时向右滑出
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {

    public DefaultHorizontalAnimator() {
        super(R.anim.fragment_h_enter, R.anim.fragment_h_exit, R.anim.fragment_h_pop_enter, R.anim.fragment_h_pop_exit);
    }
}
