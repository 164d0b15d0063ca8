/*
 * Butter Knife binder for UpdateDeliveryAddressFragment. bind looks up each annotated view in the
 * source, casts it, stores it in the target's field and attaches debounced click listeners that
 * call onClick. unbind clears those fields once the view is gone.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class UpdateDeliveryAddressFragment$$ViewBinder<T extends UpdateDeliveryAddressFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout. The description string
        // only names the field or method in that error message.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.et_delivery_name, "field 'etDeliveryName'");
        target.etDeliveryName = finder.castView(view, R.id.et_delivery_name, "field 'etDeliveryName'");
        view = finder.findRequiredView(source, R.id.et_delivery_phone, "field 'etDeliveryPhone'");
        target.etDeliveryPhone = finder.castView(view, R.id.et_delivery_phone, "field 'etDeliveryPhone'");
        view = finder.findRequiredView(source, R.id.et_delivery_region, "field 'etDeliveryRegion'");
        target.etDeliveryRegion = finder.castView(view, R.id.et_delivery_region, "field 'etDeliveryRegion'");
        view = finder.findRequiredView(source, R.id.et_delivery_house_number, "field 'etDeliveryHouseNumber'");
        target.etDeliveryHouseNumber = finder.castView(view, R.id.et_delivery_house_number, "field 'etDeliveryHouseNumber'");
        // The delete icon is both a stored field and a click source. The debouncing listener drops
        // a repeat click that arrives before the first one is handled.
        view = finder.findRequiredView(source, R.id.iv_input_delete, "field 'ivInputDelete' and method 'onClick'");
        target.ivInputDelete = finder.castView(view, R.id.iv_input_delete, "field 'ivInputDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The save button has only a click listener and no field, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.bt_address_save, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.etDeliveryName = null;
        target.etDeliveryPhone = null;
        target.etDeliveryRegion = null;
        target.etDeliveryHouseNumber = null;
        target.ivInputDelete = null;
    }
}
