/*
 * Connects AreaServiceFragment's four view fields, including the title bar and two lists, to their
 * views by resource id. bind looks up each view as required and casts it to the field's type, so a
 * missing id or a view of the wrong class fails at bind time.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class AreaServiceFragment$$ViewBinder<T extends com.dalbenix.smartkeyphone.ui.index.AreaServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_contact_property, "field 'rvContactProperty'");
    target.rvContactProperty = finder.castView(view, R.id.rv_contact_property, "field 'rvContactProperty'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
    view = finder.findRequiredView(source, R.id.rv_area_service_repair, "field 'rvAreaServiceRepair'");
    target.rvAreaServiceRepair = finder.castView(view, R.id.rv_area_service_repair, "field 'rvAreaServiceRepair'");
  }

  @Override
  public void unbind(T target) {
    // ButterKnife.unbind(this) in AreaServiceFragment.onDestroyView reaches this method. Nulling
    // the fields drops the fragment's references to the destroyed view hierarchy.
    target.titleBar = null;
    target.rvContactProperty = null;
    target.flLoadingData = null;
    target.rvAreaServiceRepair = null;
  }
}
