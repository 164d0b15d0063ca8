/*
 * Wires PhoneFlowRefillFragment to its inflated layout. bind looks up five views by id and casts
 * them into the fragment's fields, then attaches debounced click listeners to two more views, and
 * both listeners forward to the fragment's single onClick. unbind clears the five fields again;
 * the fragment calls it through ButterKnife.unbind in onDestroyView, so the fields stay set from
 * bind until that point.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class PhoneFlowRefillFragment$$ViewBinder<T extends PhoneFlowRefillFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each cast or listener call uses it before the next
        // lookup overwrites it.
        View view;
        // findRequiredView fails with the quoted description when the id is absent from source, so
        // every one of these views must exist in the layout.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (AppTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.tv_phone_refill_address, "field 'tvPhoneRefillAddress'");
        target.tvPhoneRefillAddress = (TextView) finder.castView(view, R.id.tv_phone_refill_address, "field 'tvPhoneRefillAddress'");
        view = finder.findRequiredView(source, R.id.rv_phone_refill_price, "field 'rvPhoneRefillPrice'");
        target.rvPhoneRefillPrice = (RecyclerView) finder.castView(view, R.id.rv_phone_refill_price, "field 'rvPhoneRefillPrice'");
        view = finder.findRequiredView(source, R.id.et_flow_refill_number, "field 'etFlowRefillNumber'");
        target.etFlowRefillNumber = (EditText) finder.castView(view, R.id.et_flow_refill_number, "field 'etFlowRefillNumber'");
        view = finder.findRequiredView(source, R.id.rv_refill_flow_region, "field 'rvRefillFlowRegion'");
        target.rvRefillFlowRegion = (RecyclerView) finder.castView(view, R.id.rv_refill_flow_region, "field 'rvRefillFlowRegion'");
        view = finder.findRequiredView(source, R.id.tv_from_phone_contacts, "method 'onClick'");
        // The debouncing listener keeps a rapid double tap from reaching onClick twice, so one tap
        // opens one new screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_phone_refill_record, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the five fields are cleared; the two click listeners stay on their views and still
        // reference the target.
        target.titleBar = null;
        target.tvPhoneRefillAddress = null;
        target.rvPhoneRefillPrice = null;
        target.etFlowRefillNumber = null;
        target.rvRefillFlowRegion = null;
    }
}
