/*
 * Connects AreaServiceContentFragment's three view fields to their views by resource id, and
 * clears them again. bind looks up each view as required and casts it to the field's type, so a
 * missing id or a view of the wrong class fails at bind time. unbind nulls every field so the
 * fragment keeps no references to a destroyed view.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class AreaServiceContentFragment$$ViewBinder<T extends com.dalbenix.smartkeyphone.ui.index.AreaServiceContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_area_service, "field 'rvAreaService'");
    target.rvAreaService = finder.castView(view, R.id.rv_area_service, "field 'rvAreaService'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override
  public void unbind(T target) {
    target.rvAreaService = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
