/*
 * Binds the four views FingerprintHomeFragment needs from its layout. bind looks each one up by id
 * as required and casts it to the type of its field; unbind sets those fields back to null.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.fingerprint;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.ContextMenuRecyclerView;
import com.renvafen.widget.LoadingDataView;

public class FingerprintHomeFragment$$ViewBinder<T extends FingerprintHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing and castView fails when the view has another
    // type; the quoted field name is the text used in those errors.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (AppTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_fingerprint, "field 'rvFingerprint'");
    target.rvFingerprint = (ContextMenuRecyclerView) finder.castView(view, R.id.rv_fingerprint, "field 'rvFingerprint'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = (PullRefreshLayout) finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = (LoadingDataView) finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, any use of titleBar or the other three fields throws NullPointerException
    // until bind runs again.
    target.titleBar = null;
    target.rvFingerprint = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
