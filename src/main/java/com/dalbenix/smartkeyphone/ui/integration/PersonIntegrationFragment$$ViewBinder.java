/*
 * Wires PersonIntegrationFragment to its layout. bind assigns the count TextView, the TabLayout
 * and the ViewPager from required views. It then attaches a DebouncingOnClickListener to the back
 * button, the rule text and the exchange row, and each listener forwards the clicked view to the
 * fragment's single onClick, which switches on the id. unbind clears only the three fields and
 * leaves the listeners on the views.
 */
package com.dalbenix.smartkeyphone.ui.integration;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class PersonIntegrationFragment$$ViewBinder<T extends PersonIntegrationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_integration_count, "field 'tvIntegrationCount'");
        target.tvIntegrationCount = finder.castView(view, R.id.tv_integration_count, "field 'tvIntegrationCount'");
        view = finder.findRequiredView(source, R.id.tab_integration_content, "field 'mTab'");
        target.mTab = finder.castView(view, R.id.tab_integration_content, "field 'mTab'");
        view = finder.findRequiredView(source, R.id.vp_integration_content, "field 'vpIntegrationContent'");
        target.vpIntegrationContent = finder.castView(view, R.id.vp_integration_content, "field 'vpIntegrationContent'");
        // The quoted text names the method, not a field, because this view is looked up only to
        // receive a listener and is never stored.
        view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Same forwarding for the rule text; onClick tells the three views apart by their id.
        view = finder.findRequiredView(source, R.id.tv_integration_rule, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_integration_exchange, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvIntegrationCount = null;
        target.mTab = null;
        target.vpIntegrationContent = null;
    }
}
