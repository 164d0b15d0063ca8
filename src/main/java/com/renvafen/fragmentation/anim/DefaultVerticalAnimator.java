/*
 * Uses the stay animation for both exit and pop-enter, so only the entering and popped pages move.
 */
package com.renvafen.fragmentation.anim;

import com.baideshi.community.R;

/**
 * 新页面从底部升起, 出栈时向下落出; 下层页面保持不动
 */
public class DefaultVerticalAnimator extends FragmentAnimator {

    public DefaultVerticalAnimator() {
        super(R.anim.fragment_v_enter, R.anim.fragment_stay, R.anim.fragment_stay, R.anim.fragment_v_pop_exit);
    }
}
