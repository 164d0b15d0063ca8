/*
 * Butter Knife view binder for InterestedUserFragment. bind finds the title bar, user list,
 * pull-to-refresh container and loading-state view by id, casts each one and stores it on the
 * fragment; unbind clears all four fields. No click handlers are bound here, because the fragment
 * sets its own listeners in initView.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;

public class InterestedUserFragment$$ViewBinder<T extends InterestedUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the layout lacks the id, so the layout must define all four views.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (AppTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_interested_user, "field 'rvInterestedUser'");
    target.rvInterestedUser = (RecyclerView) finder.castView(view, R.id.rv_interested_user, "field 'rvInterestedUser'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = (PullRefreshLayout) finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = (LoadingDataView) finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.rvInterestedUser = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
