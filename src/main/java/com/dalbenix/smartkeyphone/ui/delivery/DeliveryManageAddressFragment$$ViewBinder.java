/*
 * Binds the title bar and the address RecyclerView of DeliveryManageAddressFragment's layout by
 * id, each required to exist and cast to its field type. Unbind nulls both, so the fragment drops
 * the destroyed views.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class DeliveryManageAddressFragment$$ViewBinder<T extends DeliveryManageAddressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_delivery_address, "field 'rvDeliveryAddress'");
    target.rvDeliveryAddress = finder.castView(view, R.id.rv_delivery_address, "field 'rvDeliveryAddress'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.rvDeliveryAddress = null;
  }
}
