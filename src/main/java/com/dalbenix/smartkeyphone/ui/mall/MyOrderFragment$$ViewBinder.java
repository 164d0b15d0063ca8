/*
 * Connects a MyOrderFragment to its layout: bind finds the title bar, order list, pull-refresh
 * layout and loading view by id and casts each to its field's type, failing with the quoted field
 * name if an id is missing, and unbind nulls the same four fields once the fragment's view is
 * destroyed.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class MyOrderFragment$$ViewBinder<T extends MyOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_my_order, "field 'rvMyOrder'");
    target.rvMyOrder = finder.castView(view, R.id.rv_my_order, "field 'rvMyOrder'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rvMyOrder = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
