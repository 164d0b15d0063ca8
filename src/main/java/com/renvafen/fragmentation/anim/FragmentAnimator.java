/*
 * Plain holder of four animation resource ids whose getters return them in the order
 * setCustomAnimations takes them: enter, exit, pop-enter, pop-exit. Subclasses fix the four values
 * by calling this constructor.
 */
package com.renvafen.fragmentation.anim;

/**
 * Fragment 入栈、出栈时的四个动画资源 id (0 表示无动画)
 */
public class FragmentAnimator {

    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }
}
