/*
 * Binds IndoorListFragment's title bar, recycler view and loading-state view into the fragment's
 * fields, and nulls them on unbind. No click listeners are attached here; the fragment sets its
 * own in initView.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;

public class IndoorListFragment$$ViewBinder<T extends IndoorListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (AppTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.rv_indoor, "field 'rvIndoor'");
    target.rvIndoor = (RecyclerView) finder.castView(view, R.id.rv_indoor, "field 'rvIndoor'");
    view = (View) finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = (LoadingDataView) finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null. This is why the fragment checks flLoadingData for null
    // in its presenter callbacks.
    target.titleBar = null;
    target.rvIndoor = null;
    target.flLoadingData = null;
  }
}
