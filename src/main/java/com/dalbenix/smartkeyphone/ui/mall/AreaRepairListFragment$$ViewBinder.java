/*
 * Looks up the list's RecyclerView, the pull-refresh layout and the loading-state view by resource
 * id and stores them in the target's fields. All three ids are required in the layout, since
 * findRequiredView fails when a view is missing. unbind clears the same fields.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class AreaRepairListFragment$$ViewBinder<T extends com.dalbenix.smartkeyphone.ui.mall.AreaRepairListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_area_repair_list, "field 'rvAreaRepairList'");
    target.rvAreaRepairList = finder.castView(view, R.id.rv_area_repair_list, "field 'rvAreaRepairList'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override
  public void unbind(T target) {
    target.rvAreaRepairList = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
