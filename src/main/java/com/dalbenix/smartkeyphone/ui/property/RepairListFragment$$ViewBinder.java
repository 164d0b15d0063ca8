/*
 * Finds the repair list fragment's four layout views by resource id on bind and casts each one to
 * its field's type. Each view is looked up as required, so a layout lacking one of these ids fails
 * at bind time.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class RepairListFragment$$ViewBinder<T extends RepairListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void unbind(T target) {
    // Clearing every field leaves the fragment holding no views after onDestroyView;
    // RepairListFragment's result callbacks test flLoadingData for null, which is the state this
    // leaves.
    target.titleBar = null;
    target.rvRepairList = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_repair_list, "field 'rvRepairList'");
    target.rvRepairList = finder.castView(view, R.id.rv_repair_list, "field 'rvRepairList'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }
}
