/*
 * Connects the property-fee payment fragment to its layout. bind looks up eight views by id, casts
 * each one to its field's type and stores it on the target. It then attaches a click listener to
 * the pay button, and unbind clears the eight fields once the view is gone.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class EstatePayWithNextFragment$$ViewBinder<T extends EstatePayWithNextFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call fails with the quoted field description when the id is missing from
   * source, so a layout without any one of these views cannot bind. castView then converts the
   * found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_estate_pay_room, "field 'tvEstatePayRoom'");
    target.tvEstatePayRoom = finder.castView(view, R.id.tv_estate_pay_room, "field 'tvEstatePayRoom'");
    view = finder.findRequiredView(source, R.id.et_pay_money, "field 'etPayMoney'");
    target.etPayMoney = finder.castView(view, R.id.et_pay_money, "field 'etPayMoney'");
    view = finder.findRequiredView(source, R.id.sv_pay_estate, "field 'svPayEstate'");
    target.svPayEstate = finder.castView(view, R.id.sv_pay_estate, "field 'svPayEstate'");
    view = finder.findRequiredView(source, R.id.tv_pay_estate_money, "field 'tvPayEstateMoney'");
    target.tvPayEstateMoney = finder.castView(view, R.id.tv_pay_estate_money, "field 'tvPayEstateMoney'");
    view = finder.findRequiredView(source, R.id.tv_pay_estate_company, "field 'tvPayEstateCompany'");
    target.tvPayEstateCompany = finder.castView(view, R.id.tv_pay_estate_company, "field 'tvPayEstateCompany'");
    view = finder.findRequiredView(source, R.id.tv_pay_estate_number, "field 'tvPayEstateNumber'");
    target.tvPayEstateNumber = finder.castView(view, R.id.tv_pay_estate_number, "field 'tvPayEstateNumber'");
    view = finder.findRequiredView(source, R.id.tv_pay_estate_time, "field 'tvPayEstateTime'");
    target.tvPayEstateTime = finder.castView(view, R.id.tv_pay_estate_time, "field 'tvPayEstateTime'");
    // The pay button has no field; its view is used only to forward clicks to target.onClick. The
    // debouncing listener swallows rapid repeat taps, so one press does not open the payment
    // dialog twice.
    view = finder.findRequiredView(source, R.id.bt_estate_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView, so no field keeps a
   * destroyed view; afterwards every bound field reads null.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tvEstatePayRoom = null;
    target.etPayMoney = null;
    target.svPayEstate = null;
    target.tvPayEstateMoney = null;
    target.tvPayEstateCompany = null;
    target.tvPayEstateNumber = null;
    target.tvPayEstateTime = null;
  }
}
