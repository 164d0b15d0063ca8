/*
 * Connects a MyOrderDetailsFragment to its layout: bind finds the title bar, tab layout and pager
 * by id in the source and casts each to its field's type, and unbind sets the same three fields
 * back to null.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class MyOrderDetailsFragment$$ViewBinder<T extends MyOrderDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the id is absent from the source.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tab_my_order_details, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tab_my_order_details, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.vp_my_order_details, "field 'vpMyOrderDetails'");
    target.vpMyOrderDetails = finder.castView(view, R.id.vp_my_order_details, "field 'vpMyOrderDetails'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.mTab = null;
    target.vpMyOrderDetails = null;
  }
}
