/*
 * Connects the follow screen's four views to MyFollowFragment. bind finds each required view by
 * id, casts it to the field's type and assigns it, and unbind sets those same fields back to null.
 * No click handlers are attached here, because the fragment wires its listeners and context menu
 * in initView.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class MyFollowFragment$$ViewBinder<T extends MyFollowFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        // This view is cast to ContextMenuRecyclerView, which the fragment registers for its
        // long-press unfollow menu.
        view = finder.findRequiredView(source, R.id.rv_my_follow, "field 'rvMyFollow'");
        target.rvMyFollow = finder.castView(view, R.id.rv_my_follow, "field 'rvMyFollow'");
        view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
        target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
        view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
        target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.rvMyFollow = null;
        target.prLayout = null;
        target.flLoadingData = null;
    }
}
