/*
 * Copies the four views of GatewayHomeFragment's layout into its package-visible fields, and
 * clears them again. bind looks up each id in source with findRequiredView, which in ButterKnife
 * throws an exception naming the field when the view is missing, and then casts the view to the
 * field's type. unbind sets each field back to null, and the fragment reaches it through
 * ButterKnife.unbind in onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.gateway;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class GatewayHomeFragment$$ViewBinder<T extends GatewayHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_gateway, "field 'rvGateway'");
    target.rvGateway = finder.castView(view, R.id.rv_gateway, "field 'rvGateway'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rvGateway = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
