/*
 * ButterKnife binder for NoticeListFragment. bind looks up four views by id in the source and
 * casts them into the fragment's fields; unbind sets those fields back to null.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class NoticeListFragment$$ViewBinder<T extends NoticeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when an id is absent, so the
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_notice_list, "field 'rvNoticeList'");
    target.rvNoticeList = finder.castView(view, R.id.rv_notice_list, "field 'rvNoticeList'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the destroyed view hierarchy be collected while the fragment
    // lives on.
    target.titleBar = null;
    target.rvNoticeList = null;
    target.flLoadingData = null;
    target.prLayout = null;
  }
}
