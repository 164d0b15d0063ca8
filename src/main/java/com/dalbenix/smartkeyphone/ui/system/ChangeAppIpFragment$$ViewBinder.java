/*
 * Binds ChangeAppIpFragment's title bar, input widget and current-address label, and sends taps on
 * the submit button to its no-argument onClick. unbind clears the three fields. Every lookup is
 * required, so the layout must hold all four ids.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class ChangeAppIpFragment$$ViewBinder<T extends ChangeAppIpFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.cv_edit_input_wy, "field 'cvEditInputWy'");
        target.cvEditInputWy = finder.castView(view, R.id.cv_edit_input_wy, "field 'cvEditInputWy'");
        view = finder.findRequiredView(source, R.id.tv_app_ip, "field 'tvAppIp'");
        target.tvAppIp = finder.castView(view, R.id.tv_app_ip, "field 'tvAppIp'");
        // The submit button is not stored because the fragment has no field for it. It only gets a
        // debounced listener, so a double tap submits once.
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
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
        target.cvEditInputWy = null;
        target.tvAppIp = null;
    }
}
