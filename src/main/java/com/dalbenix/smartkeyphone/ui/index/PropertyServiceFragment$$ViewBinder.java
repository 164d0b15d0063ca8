/*
 * Binds three PropertyServiceFragment fields to their views and routes clicks on three layouts to
 * the fragment's onClick. Each lookup uses findRequiredView, which fails with the given
 * description when the id is absent from the layout. Clicks pass through
 * DebouncingOnClickListener, which ignores rapid repeat clicks. unbind clears the three fields but
 * leaves the click listeners in place.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class PropertyServiceFragment$$ViewBinder<T extends PropertyServiceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.rv_property_menu, "field 'rvPropertyMenu'");
        target.rvPropertyMenu = finder.castView(view, R.id.rv_property_menu, "field 'rvPropertyMenu'");
        view = finder.findRequiredView(source, R.id.tv_manage_phone, "field 'tvManagePhone'");
        target.tvManagePhone = finder.castView(view, R.id.tv_manage_phone, "field 'tvManagePhone'");
        // All three layouts share target.onClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.ll_leave_message, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_manager_phone, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_contact_online_manager, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.rvPropertyMenu = null;
        target.tvManagePhone = null;
    }
}
