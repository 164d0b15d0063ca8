/*
 * Binds the fragment's loading view and activity list by resource id from the given source, and
 * clears both fields on unbind. A view that is not found stops binding with an error naming the
 * field in the description string.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.LoadingDataView;

public class MyActiveContentFragment$$ViewBinder<T extends MyActiveContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
    view = finder.findRequiredView(source, R.id.rv_my_active, "field 'rvMyActive'");
    target.rvMyActive = finder.castView(view, R.id.rv_my_active, "field 'rvMyActive'");
  }

  /**
   * Clearing the fields is what lets the fragment's null checks on flLoadingData skip callbacks
   * that arrive after its view is gone.
   */
  @Override public void unbind(T target) {
    target.flLoadingData = null;
    target.rvMyActive = null;
  }
}
