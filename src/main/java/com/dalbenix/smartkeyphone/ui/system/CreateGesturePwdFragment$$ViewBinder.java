/*
 * Binds CreateGesturePwdFragment's title bar field and puts a debounced click listener on the
 * create button that calls its onClick. unbind clears only the title bar field. Both lookups are
 * required, so the layout must contain both ids, and a double tap opens the setup screen once.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class CreateGesturePwdFragment$$ViewBinder<T extends CreateGesturePwdFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.bt_create_gesture_pwd, "method 'onClick'");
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
    }
}
