/*
 * Binds the phone refill screen's views to fields of a PhoneRefillFragment and routes three
 * tappable views to its onClick. bind looks up each required view in the source, casts it into the
 * matching field, and gives each click view a debouncing listener that forwards to target.onClick.
 * unbind sets the four fields back to null.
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

public class PhoneRefillFragment$$ViewBinder<T extends PhoneRefillFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument is only the description ButterKnife uses in its error message when the id
    // is missing or the cast fails.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_phone_refill_address, "field 'tvPhoneRefillAddress'");
    target.tvPhoneRefillAddress = finder.castView(view, R.id.tv_phone_refill_address, "field 'tvPhoneRefillAddress'");
    view = finder.findRequiredView(source, R.id.rv_phone_refill_price, "field 'rvPhoneRefillPrice'");
    target.rvPhoneRefillPrice = finder.castView(view, R.id.rv_phone_refill_price, "field 'rvPhoneRefillPrice'");
    view = finder.findRequiredView(source, R.id.et_bill_refill_number, "field 'etBillRefillNumber'");
    target.etBillRefillNumber = finder.castView(view, R.id.et_bill_refill_number, "field 'etBillRefillNumber'");
    // The three click views are not kept in fields, so unbind does not reach them and their
    // listeners stay on the views.
    view = finder.findRequiredView(source, R.id.tv_from_phone_contacts, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refill_flow, "method 'onClick'");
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
    // Only the four view fields are cleared here, which makes the fragment's own null checks on
    // them meaningful after its view is gone.
    target.titleBar = null;
    target.tvPhoneRefillAddress = null;
    target.rvPhoneRefillPrice = null;
    target.etBillRefillNumber = null;
  }
}
