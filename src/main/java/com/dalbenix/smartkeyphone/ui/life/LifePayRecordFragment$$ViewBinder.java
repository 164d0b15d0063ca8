/*
 * Binds LifePayRecordFragment's title bar, record list, pull-to-refresh layout and loading-state
 * view into its fields by layout id, and clears them in unbind. Every lookup is required, so a
 * layout missing one of these ids fails at bind time with the quoted field description. No
 * listeners are attached here; the fragment wires its own in initView.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;

public class LifePayRecordFragment$$ViewBinder<T extends LifePayRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_lift_pay_record, "field 'rvLiftPayRecord'");
    target.rvLiftPayRecord = finder.castView(view, R.id.rv_lift_pay_record, "field 'rvLiftPayRecord'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  /**
   * unbind is called from ButterKnife.unbind in onDestroyView, and any code that reads these
   * fields afterwards sees null.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.rvLiftPayRecord = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
