/*
 * Binds ChangeGesturePwdFragment's six views: title bar, pattern indicator, tip text, tip layout,
 * gesture container and forget link. The forget link is both stored in a field and given a click
 * listener that calls onClick. unbind nulls all six fields but leaves listeners on the views. Each
 * lookup is required, so a missing id fails the bind.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class ChangeGesturePwdFragment$$ViewBinder<T extends ChangeGesturePwdFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.lock_indicator, "field 'mLockIndicator'");
        target.mLockIndicator = finder.castView(view, R.id.lock_indicator, "field 'mLockIndicator'");
        view = finder.findRequiredView(source, R.id.text_tip, "field 'mTextTip'");
        target.mTextTip = finder.castView(view, R.id.text_tip, "field 'mTextTip'");
        view = finder.findRequiredView(source, R.id.gesture_tip_layout, "field 'gestureTipLayout'");
        target.gestureTipLayout = finder.castView(view, R.id.gesture_tip_layout, "field 'gestureTipLayout'");
        view = finder.findRequiredView(source, R.id.gesture_container, "field 'mGestureContainer'");
        target.mGestureContainer = finder.castView(view, R.id.gesture_container, "field 'mGestureContainer'");
        // The description names both the field and the method, so an error for a missing view
        // reports both uses.
        view = finder.findRequiredView(source, R.id.tv_gesture_pwd_forget, "field 'tvGesturePwdForget' and method 'onClick'");
        target.tvGesturePwdForget = finder.castView(view, R.id.tv_gesture_pwd_forget, "field 'tvGesturePwdForget'");
        // Debouncing stops a double tap on the forget link from opening identity verification
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.mLockIndicator = null;
        target.mTextTip = null;
        target.gestureTipLayout = null;
        target.mGestureContainer = null;
        target.tvGesturePwdForget = null;
    }
}
