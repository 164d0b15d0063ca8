/*
 * Looks up the title bar, tab strip and pager of an AreaRepairFragment by resource id and stores
 * each view in the target's matching field. The layout must contain all three ids, because
 * findRequiredView fails when a view is absent.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class AreaRepairFragment$$ViewBinder<T extends com.dalbenix.smartkeyphone.ui.mall.AreaRepairFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tab_area_repair, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tab_area_repair, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.vp_area_repair, "field 'vpAreaRepair'");
    target.vpAreaRepair = finder.castView(view, R.id.vp_area_repair, "field 'vpAreaRepair'");
  }

  /**
   * Nulls the same three fields so that the fragment holds no views after its view is gone.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.mTab = null;
    target.vpAreaRepair = null;
  }
}
