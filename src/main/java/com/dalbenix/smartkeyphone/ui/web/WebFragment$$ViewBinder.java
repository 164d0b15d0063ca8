/*
 * Binds WebFragment's views: bind looks up four required views by id, casts each into the
 * fragment's matching field and wires the failure layout's click to the fragment's onClick; unbind
 * clears those fields again.
 */
package com.dalbenix.smartkeyphone.ui.web;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class WebFragment$$ViewBinder<T extends WebFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
		target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
		view = finder.findRequiredView(source, R.id.pb_web, "field 'pbWeb'");
		target.pbWeb = finder.castView(view, R.id.pb_web, "field 'pbWeb'");
		view = finder.findRequiredView(source, R.id.rl_web_view, "field 'rlWebView'");
		target.rlWebView = finder.castView(view, R.id.rl_web_view, "field 'rlWebView'");
        // The failure layout is both stored in a field and given a debouncing listener that
        // forwards each accepted tap to target.onClick.
        view = finder.findRequiredView(source, R.id.ll_loading_failed, "field 'loading_failed' and method 'onClick'");
        target.loading_failed = finder.castView(view, R.id.ll_loading_failed, "field 'loading_failed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
	}

	@Override
	public void unbind(T target) {
		// Nulling the fields drops the fragment's references to the views.
		target.titleBar = null;
		target.pbWeb = null;
		target.rlWebView = null;
		target.loading_failed=null;
	}

}
