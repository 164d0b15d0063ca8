/*
 * Fills ChangeGateOrderFragment's title bar and gate-order list fields from the source, failing
 * with the quoted field name if either view is missing, and sets both fields back to null on
 * unbind.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class ChangeGateOrderFragment$$ViewBinder<T extends ChangeGateOrderFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.rvGateOrder = finder.castView((View) finder.findRequiredView(source, R.id.rv_gate_order, "field 'rvGateOrder'"), R.id.rv_gate_order, "field 'rvGateOrder'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.rvGateOrder = null;

    }
}
