/*
 * Finds each of the three views this fragment uses in the bound source and stores it in the
 * matching field, then nulls those fields on unbind. findRequiredView fails with the quoted field
 * name in its message when an id is absent from the layout.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class KeyCallOrderFragment$$ViewBinder<T extends KeyCallOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
    view = finder.findRequiredView(source, R.id.key_call_order_list, "field 'lvCallOrderList'");
    target.lvCallOrderList = finder.castView(view, R.id.key_call_order_list, "field 'lvCallOrderList'");
  }

  @Override
  public void unbind(T target) {
    // Nulling these fields is what lets the fragment test flLoadingData for null to tell that its
    // views are gone.
    target.titleBar = null;
    target.flLoadingData = null;
    target.lvCallOrderList = null;
  }
}
