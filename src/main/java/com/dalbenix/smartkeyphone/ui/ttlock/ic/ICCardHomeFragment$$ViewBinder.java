/*
 * Looks up the fragment's four views by id in the inflated layout and casts them to their field
 * types; findRequiredView fails when an id is missing, naming the field in its message.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.ic;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.ContextMenuRecyclerView;
import com.renvafen.widget.LoadingDataView;

public class ICCardHomeFragment$$ViewBinder<T extends ICCardHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each find-then-cast pair uses the same id and field description, so a failure points at the
    // right field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.<AppTitleBar>castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_ic_card, "field 'rvIcCard'");
    target.rvIcCard = finder.<ContextMenuRecyclerView>castView(view, R.id.rv_ic_card, "field 'rvIcCard'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.<PullRefreshLayout>castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.<LoadingDataView>castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override
  public void unbind(T target) {
    // Nulling these fields is why ICCardHomeFragment checks prLayout for null in callbacks that
    // can arrive after its view is gone.
    target.titleBar = null;
    target.rvIcCard = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
