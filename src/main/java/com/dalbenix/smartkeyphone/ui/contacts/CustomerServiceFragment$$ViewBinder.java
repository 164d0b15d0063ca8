/*
 * Connects CustomerServiceFragment's title bar, list, loading view and pull-refresh layout to the
 * layout views by id. bind throws if any of them is missing, and unbind sets all four fields back
 * to null.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class CustomerServiceFragment$$ViewBinder<T extends CustomerServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv_customer, "field 'lvCustomer'");
    target.lvCustomer = finder.castView(view, R.id.lv_customer, "field 'lvCustomer'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling flLoadingData here is what the fragment's callbacks test for before touching views.
    target.titleBar = null;
    target.lvCustomer = null;
    target.flLoadingData = null;
    target.prLayout = null;
  }
}
