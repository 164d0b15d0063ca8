/*
 * Finds the title bar and the two type RecyclerViews by id when the fragment's layout is bound,
 * casting each one to its field type.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class RepairTypeFragment$$ViewBinder<T extends RepairTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in onDestroyView; after it, the fragment's view fields
    // stay null until the next bind.
    target.titleBar = null;
    target.rvRepairTypeFirst = null;
    target.rvRepairTypeSecond = null;
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_repair_type_first, "field 'rvRepairTypeFirst'");
    target.rvRepairTypeFirst = finder.castView(view, R.id.rv_repair_type_first, "field 'rvRepairTypeFirst'");
    view = finder.findRequiredView(source, R.id.rv_repair_type_second, "field 'rvRepairTypeSecond'");
    target.rvRepairTypeSecond = finder.castView(view, R.id.rv_repair_type_second, "field 'rvRepairTypeSecond'");
  }
}
