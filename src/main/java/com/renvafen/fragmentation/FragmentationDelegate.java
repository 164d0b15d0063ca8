package com.renvafen.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renvafen.fragmentation.anim.FragmentAnimator;

import java.util.List;

/**
 * The fragment stack of one FragmentManager: every started fragment is added on top of the one
 * that started it, which is hidden, and each start is one back-stack entry named by the class.
 */
class FragmentationDelegate {

    /** A new instance is added each time. */
    static final int STANDARD = 0;
    /** An instance of the same class already in the stack is brought back by popping what lies above it. */
    static final int SINGLE_TASK = 2;

    /** The starting fragment stays below the new one. */
    static final int TYPE_ADD = 0;
    /** The starting fragment is popped first. */
    static final int TYPE_ADD_WITH_POP = 1;

    private final BaseActivity activity;

    FragmentationDelegate(BaseActivity activity) {
        this.activity = activity;
    }

    void loadRootFragment(FragmentManager fm, int containerId, BaseFragment to) {
        String tag = to.getClass().getName();
        fm.beginTransaction().add(containerId, to, tag).addToBackStack(tag).commit();
    }

    /**
     * Starts {@code to} in the container of {@code from}. A requestCode other than 0 makes
     * {@code from} receive {@code to}'s result in onFragmentResult when {@code to} is destroyed.
     */
    void startFragment(FragmentManager fm, BaseFragment from, BaseFragment to, int launchMode, int requestCode,
                       int type) {
        if (requestCode != 0) to.setResultTarget(from, requestCode);
        String tag = to.getClass().getName();
        if (launchMode == SINGLE_TASK) {
            BaseFragment existing = findFragment(fm, to.getClass());
            if (existing != null) {
                fm.popBackStack(tag, 0);
                return;
            }
        }
        // The new fragment's own animator, else the activity's default.
        FragmentAnimator animator = to.onCreateFragmentAnimator();
        if (animator == null) animator = activity.getFragmentAnimator();
        FragmentTransaction ft = fm.beginTransaction().setCustomAnimations(animator.getEnter(),
                animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        if (type == TYPE_ADD_WITH_POP) {
            fm.popBackStack();
            // The pop shows the page under the popped one again; the new one hides it as TYPE_ADD does.
            List<Fragment> fragments = fm.getFragments();
            for (int i = fragments.indexOf(from) - 1; i >= 0; i--) {
                if (fragments.get(i) instanceof BaseFragment) {
                    ft.hide(fragments.get(i));
                    break;
                }
            }
        } else {
            ft.hide(from);
        }
        ft.add(from.getId(), to, tag);
        if (to.addToBackStack) ft.addToBackStack(tag);
        ft.commit();
    }

    void pop(FragmentManager fm) {
        fm.popBackStack();
    }

    /**
     * The fragment on top of the stack: the last added one that is shown (not hidden, and the
     * current page when the fragments are pages of a ViewPager).
     */
    BaseFragment getTopFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof BaseFragment && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()) {
                return (BaseFragment) f;
            }
        }
        return null;
    }

    /**
     * The innermost fragment the user sees: the top of {@code fm}, then the top of its child
     * fragments, and so on; {@code parent} when {@code fm} shows none.
     */
    BaseFragment getTopFragment(BaseFragment parent, FragmentManager fm) {
        BaseFragment top = getTopFragment(fm);
        return top == null ? parent : getTopFragment(top, top.getChildFragmentManager());
    }

    /**
     * Offers the back key to {@code fragment}, then to each parent fragment in turn; true when one
     * of them handled it.
     */
    boolean dispatchBackPressedEvent(BaseFragment fragment) {
        if (fragment == null) return false;
        if (fragment.onBackPressedSupport()) return true;
        Fragment parent = fragment.getParentFragment();
        return parent instanceof BaseFragment && dispatchBackPressedEvent((BaseFragment) parent);
    }

    @SuppressWarnings("unchecked")
    <T extends BaseFragment> T findFragment(FragmentManager fm, Class<T> clazz) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) != null && fragments.get(i).getClass() == clazz) return (T) fragments.get(i);
        }
        return null;
    }
}
