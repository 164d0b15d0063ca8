/*
 * Binds the three views the list fragment needs into its fields by id, and sends taps on the
 * publish button to the fragment's onClick. findRequiredView fails at bind time if a layout lacks
 * an id. The click goes through DebouncingOnClickListener, which drops rapid repeat taps. unbind
 * clears the three fields but leaves the click listener on the button.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.widget.LoadingDataView;

public class NeighborActionFragment$$ViewBinder<T extends NeighborActionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_neighbor_action, "field 'rvNeighborAction'");
    target.rvNeighborAction = finder.castView(view, R.id.rv_neighbor_action, "field 'rvNeighborAction'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
    view = finder.findRequiredView(source, R.id.iv_issued_activity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rvNeighborAction = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
