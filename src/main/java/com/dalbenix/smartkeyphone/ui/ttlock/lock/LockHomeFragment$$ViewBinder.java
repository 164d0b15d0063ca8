/*
 * Connects four views of the given source to the fragment's fields, and releases them again on
 * unbind. Each view is looked up by id as a required view, with the field description used for the
 * error text. It is then cast to the field's type. The add-lock view also gets a click listener
 * that forwards to the fragment's onClick.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.view.View;

public class LockHomeFragment$$ViewBinder<T extends LockHomeFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, com.baideshi.community.R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, com.baideshi.community.R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, com.baideshi.community.R.id.tv_add_lock, "field 'tvAddLock' and method 'onClick'");
        target.tvAddLock = finder.castView(view, com.baideshi.community.R.id.tv_add_lock, "field 'tvAddLock'");
        // The debouncing listener drops rapid repeat taps before they reach the fragment's
        // onClick.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, com.baideshi.community.R.id.pr_layout, "field 'prLayout'");
        target.prLayout = finder.castView(view, com.baideshi.community.R.id.pr_layout, "field 'prLayout'");
        view = finder.findRequiredView(source, com.baideshi.community.R.id.rv_key_list, "field 'rvKeyList'");
        target.rvKeyList = finder.castView(view, com.baideshi.community.R.id.rv_key_list, "field 'rvKeyList'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the fragment tell that its view is gone by checking for null,
        // as its prLayout checks do.
        target.titleBar = null;
        target.tvAddLock = null;
        target.prLayout = null;
        target.rvKeyList = null;
    }
}
