/*
 * Connects a NeighborInterestGroupFragment to its inflated layout. bind looks up three required
 * views by id and casts each into its field, and unbind nulls them again. No click handlers are
 * attached here.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class NeighborInterestGroupFragment$$ViewBinder<T extends NeighborInterestGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.rv_neighbor_interest_group, "field 'rvNeighborInterestGroup'");
    target.rvNeighborInterestGroup = finder.castView(view, R.id.rv_neighbor_interest_group, "field 'rvNeighborInterestGroup'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override
  public void unbind(T target) {
    target.rvNeighborInterestGroup = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
