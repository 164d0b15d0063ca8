/*
 * Connects a NeighborCommunityActionFragment to its inflated layout. bind looks up each required
 * view by id, casts it into the matching field, and sends clicks on the issue-activity button
 * through a ButterKnife debouncing listener to target.onClick. unbind sets the three fields back
 * to null.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class NeighborCommunityActionFragment$$ViewBinder<T extends NeighborCommunityActionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method in the error raised when a required id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.rv_neighbor_community_action, "field 'rvNeighborCommunityAction'");
    target.rvNeighborCommunityAction = finder.castView(view, R.id.rv_neighbor_community_action, "field 'rvNeighborCommunityAction'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
    view = finder.findRequiredView(source, R.id.iv_issued_activity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener set in bind stays on the view.
    target.rvNeighborCommunityAction = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
