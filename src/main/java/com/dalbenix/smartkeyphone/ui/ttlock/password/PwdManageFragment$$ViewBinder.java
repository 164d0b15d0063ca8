/*
 * Binds PwdManageFragment's title bar, password list, pull-refresh layout and loading-state view
 * by id. Each view is cast to its field type, and the quoted field name is reported when a view is
 * missing. unbind nulls the same four fields when ButterKnife.unbind runs from onDestroyView,
 * which is why later callbacks check prLayout for null.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.password;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class PwdManageFragment$$ViewBinder<T extends PwdManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_pwd_list, "field 'rvPwdList'");
    target.rvPwdList = finder.castView(view, R.id.rv_pwd_list, "field 'rvPwdList'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rvPwdList = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
