/*
 * Fills the six view fields of KeyDetailsFragment from a layout and clears them again. bind finds
 * each id with findRequiredView, so a missing view is reported with the quoted field description,
 * and then castView converts it to the field's type. unbind nulls the same six fields, which is
 * reached through ButterKnife.unbind in the fragment's onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.key;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class KeyDetailsFragment$$ViewBinder<T extends KeyDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // A single View local is reused for every lookup, because each value is cast and stored right
    // away.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_key_name, "field 'tvKeyName'");
    target.tvKeyName = finder.castView(view, R.id.tv_key_name, "field 'tvKeyName'");
    view = finder.findRequiredView(source, R.id.tv_key_use_date, "field 'tvKeyUseDate'");
    target.tvKeyUseDate = finder.castView(view, R.id.tv_key_use_date, "field 'tvKeyUseDate'");
    view = finder.findRequiredView(source, R.id.tv_use_date_first, "field 'tvUseDateFirst'");
    target.tvUseDateFirst = finder.castView(view, R.id.tv_use_date_first, "field 'tvUseDateFirst'");
    view = finder.findRequiredView(source, R.id.tv_use_date_second, "field 'tvUseDateSecond'");
    target.tvUseDateSecond = finder.castView(view, R.id.tv_use_date_second, "field 'tvUseDateSecond'");
    view = finder.findRequiredView(source, R.id.rv_key_manage, "field 'rvKeyManage'");
    target.rvKeyManage = finder.castView(view, R.id.rv_key_manage, "field 'rvKeyManage'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind must be cleared here too; any field left out would still point at
    // the destroyed view.
    target.titleBar = null;
    target.tvKeyName = null;
    target.tvKeyUseDate = null;
    target.tvUseDateFirst = null;
    target.tvUseDateSecond = null;
    target.rvKeyManage = null;
  }
}
