/*
 * Looks up the four views that MyTopicFragment needs by resource id and stores each one, cast, in
 * the matching field of the target. unbind sets those fields back to null. bind must run after the
 * layout is inflated and before the fields are used. After unbind, the fragment's checks on
 * flLoadingData being null tell it the view is gone.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;

public class MyTopicFragment$$ViewBinder<T extends MyTopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if this id is missing from the inflated layout, so a
    // layout change that drops a view shows up here rather than later.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.rv_my_topic, "field 'rvMyTopic'");
    target.rvMyTopic = finder.castView(view, R.id.rv_my_topic, "field 'rvMyTopic'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.flLoadingData = null;
    target.prLayout = null;
    target.rvMyTopic = null;
  }
}
