/*
 * Wires ChangePeriodFragment's views to its fields and its click handler. bind looks up the title
 * bar and the two date text views in source, casts them and assigns them to target. It then routes
 * clicks on the two date rows to target.onClick. unbind clears only the three fields; the click
 * listeners stay on their views.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class ChangePeriodFragment$$ViewBinder<T extends ChangePeriodFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        // findRequiredView is given the field description so a layout without this id fails
        // binding with a message naming the field; every id bound here must exist in the layout.
        target.titleBar = finder.castView(finder.findRequiredView(source,
                R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.tvEffectiveDate = finder.castView(finder
                        .findRequiredView(source, R.id.tv_effective_date,
                                "field 'tvEffectiveDate'"),
                R.id.tv_effective_date, "field 'tvEffectiveDate'");
        target.tvExpirationDate = finder.castView(finder
                        .findRequiredView(source, R.id.tv_expiration_date,
                                "field 'tvExpirationDate'"),
                R.id.tv_expiration_date, "field 'tvExpirationDate'");
        View view;
        view = finder.findRequiredView(source, R.id.ll_effective_date,
                "method 'onClick'");
        // Both rows share target.onClick, which tells them apart by view id; the debouncing
        // listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_expiration_date,
                "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls the views so the fragment holds no view references once ChangePeriodFragment calls
        // ButterKnife.unbind from onDestroyView.
        target.titleBar = null;
        target.tvEffectiveDate = null;
        target.tvExpirationDate = null;
    }
}
