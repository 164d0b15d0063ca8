/*
 * Connects the fragment's fields and click handlers to its inflated layout through ButterKnife.
 * bind looks up each required view in source by id, casts it to the field's type and assigns it to
 * target. The check-all text and the pay button each get a debounced listener that forwards to
 * target.onClick, which tells them apart by view id. unbind sets the view fields back to null.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;

public class LifePayEstateFragment$$ViewBinder<T extends LifePayEstateFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.tvEstatePayRoom = finder.castView(finder.findRequiredView(source, R.id.tv_estate_pay_room, "field 'tvEstatePayRoom'"), R.id.tv_estate_pay_room, "field 'tvEstatePayRoom'");
        target.flLoadingData = finder.castView(finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'"), R.id.fl_loading_data, "field 'flLoadingData'");
        // The check-all view is kept in a local because it is both stored in a field and given a
        // listener; the description names both uses, so a missing-view error reports each of them.
        View view = finder.findRequiredView(source, R.id.tv_estate_pay_check_all, "field 'tvEstatePayCheckAll' and method 'onClick'");
        target.tvEstatePayCheckAll = finder.castView(view, R.id.tv_estate_pay_check_all, "field 'tvEstatePayCheckAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.rvPayEstate = finder.castView(finder.findRequiredView(source, R.id.rv_pay_estate, "field 'rvPayEstate'"), R.id.rv_pay_estate, "field 'rvPayEstate'");
        target.etPayMoney = finder.castView(finder.findRequiredView(source, R.id.et_pay_money, "field 'etPayMoney'"), R.id.et_pay_money, "field 'etPayMoney'");
        target.tvPayEstateBalance = finder.castView(finder.findRequiredView(source, R.id.tv_pay_estate_balance, "field 'tvPayEstateBalance'"), R.id.tv_pay_estate_balance, "field 'tvPayEstateBalance'");
        target.tvPayEstateTotalMoney = finder.castView(finder.findRequiredView(source, R.id.tv_pay_estate_total_money, "field 'tvPayEstateTotalMoney'"), R.id.tv_pay_estate_total_money, "field 'tvPayEstateTotalMoney'");
        // The pay button is looked up only to attach its listener; no field holds it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.bt_estate_pay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the fields are cleared here. The two click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.tvEstatePayRoom = null;
        target.flLoadingData = null;
        target.tvEstatePayCheckAll = null;
        target.rvPayEstate = null;
        target.etPayMoney = null;
        target.tvPayEstateBalance = null;
        target.tvPayEstateTotalMoney = null;
    }
}
