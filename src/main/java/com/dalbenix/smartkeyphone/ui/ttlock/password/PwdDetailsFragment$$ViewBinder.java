/*
 * Binds the six view fields of PwdDetailsFragment to views in its layout, and clears those fields
 * again. bind looks up each id in source through ButterKnife's Finder, which reports the quoted
 * field name if a required view is absent. It then casts the view to the field's declared type.
 * unbind nulls the same fields when ButterKnife.unbind runs from the fragment's onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.password;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class PwdDetailsFragment$$ViewBinder<T extends PwdDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_pwd_name, "field 'tvPwdName'");
    target.tvPwdName = finder.castView(view, R.id.tv_pwd_name, "field 'tvPwdName'");
    view = finder.findRequiredView(source, R.id.tv_pwd_use_date, "field 'tvPwdUseDate'");
    target.tvPwdUseDate = finder.castView(view, R.id.tv_pwd_use_date, "field 'tvPwdUseDate'");
    view = finder.findRequiredView(source, R.id.tv_use_date_first, "field 'tvUseDateFirst'");
    target.tvUseDateFirst = finder.castView(view, R.id.tv_use_date_first, "field 'tvUseDateFirst'");
    view = finder.findRequiredView(source, R.id.tv_use_date_second, "field 'tvUseDateSecond'");
    target.tvUseDateSecond = finder.castView(view, R.id.tv_use_date_second, "field 'tvUseDateSecond'");
    view = finder.findRequiredView(source, R.id.rv_pwd_manage, "field 'rvPwdManage'");
    target.rvPwdManage = finder.castView(view, R.id.rv_pwd_manage, "field 'rvPwdManage'");
  }

  /**
   * Must null exactly the fields that bind assigns. A field set in bind but left out here would
   * keep pointing at a view after its hierarchy is destroyed.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tvPwdName = null;
    target.tvPwdUseDate = null;
    target.tvUseDateFirst = null;
    target.tvUseDateSecond = null;
    target.rvPwdManage = null;
  }
}
