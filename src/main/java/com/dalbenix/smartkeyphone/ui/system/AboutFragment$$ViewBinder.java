/*
 * Connects AboutFragment to its inflated layout. bind looks up each id, stores the title bar and
 * version text in the fragment's fields, and sends clicks from five views to the fragment's single
 * onClick, which tells them apart by id. unbind clears only the two stored fields; the click
 * listeners stay on the views. Every lookup uses findRequiredView, so the layout must contain all
 * seven ids.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is needed only until its field
        // is set or its listener is attached.
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.tv_about_version, "field 'tvAboutVersion'");
        target.tvAboutVersion = finder.castView(view, R.id.tv_about_version, "field 'tvAboutVersion'");
        view = finder.findRequiredView(source, R.id.rl_about_grade, "method 'onClick'");
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a
        // fast double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_about_welcome_page, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_about_system_notification, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_about_complain, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_app_agreement, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls the fields so the fragment keeps no views from a destroyed layout. The fragment calls
     * this through ButterKnife.unbind in onDestroyView.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.tvAboutVersion = null;
    }
}
