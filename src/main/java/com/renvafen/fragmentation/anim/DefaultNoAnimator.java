/*
 * Zero for all four ids, which FragmentTransaction takes as no animation.
 */
package com.renvafen.fragmentation.anim;

/**
 * 无动画
 */
public class DefaultNoAnimator extends FragmentAnimator {

    public DefaultNoAnimator() {
        super(0, 0, 0, 0);
    }
}
