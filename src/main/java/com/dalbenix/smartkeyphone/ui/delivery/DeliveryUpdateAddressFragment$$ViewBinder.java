/*
 * Connects the fragment's layout to its fields and click handler. bind looks up each required view
 * in source by id and casts it into the matching field. For the region, add-to-address-book,
 * submit and phone-contact views it also attaches a click listener that forwards to
 * target.onClick. unbind clears the seven view fields.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class DeliveryUpdateAddressFragment$$ViewBinder<T extends DeliveryUpdateAddressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.etAddressName = finder.castView((View) finder.findRequiredView(source, R.id.et_address_name, "field 'etAddressName'"), R.id.et_address_name, "field 'etAddressName'");
    target.etAddressPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_address_phone, "field 'etAddressPhone'"), R.id.et_address_phone, "field 'etAddressPhone'");
    View view;
    // One lookup serves both the field and the click listener, so the description names both;
    // ButterKnife uses it in the error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_address_region, "field 'tvAddressRegion' and method 'onClick'");
    target.tvAddressRegion = finder.castView(view, R.id.tv_address_region, "field 'tvAddressRegion'");
    // DebouncingOnClickListener ignores clicks that follow too closely on one it has just handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddressDetails = finder.castView((View) finder.findRequiredView(source, R.id.et_address_details, "field 'etAddressDetails'"), R.id.et_address_details, "field 'etAddressDetails'");
    view = finder.findRequiredView(source, R.id.tv_address_add_all, "field 'tvAddressAddAll' and method 'onClick'");
    target.tvAddressAddAll = finder.castView(view, R.id.tv_address_add_all, "field 'tvAddressAddAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.svDeliveryUpdateAddress = finder.castView((View) finder.findRequiredView(source, R.id.sv_delivery_update_address, "field 'svDeliveryUpdateAddress'"), R.id.sv_delivery_update_address, "field 'svDeliveryUpdateAddress'");
    // Submit and phone contact have no field in the fragment; they are looked up only to attach
    // the listener, reusing the view variable.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone_contact, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView, so the fragment keeps no
   * views from the destroyed layout.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etAddressName = null;
    target.etAddressPhone = null;
    target.tvAddressRegion = null;
    target.etAddressDetails = null;
    target.tvAddressAddAll = null;
    target.svDeliveryUpdateAddress = null;
  }
}
