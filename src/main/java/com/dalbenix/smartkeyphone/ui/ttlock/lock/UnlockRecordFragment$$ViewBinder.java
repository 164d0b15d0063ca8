/*
 * Binds the six view fields of UnlockRecordFragment to their layout ids, and clears them again.
 * bind looks up each id in source with findRequiredView, then casts the view to the field's type
 * with castView. The string argument names the field for error messages. unbind nulls the same six
 * fields so the fragment no longer holds its views.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class UnlockRecordFragment$$ViewBinder<T extends UnlockRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. It only carries the view found to the castView call that follows.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.rv_unlock_record, "field 'rvUnlockRecord'");
    target.rvUnlockRecord = finder.castView(view, R.id.rv_unlock_record, "field 'rvUnlockRecord'");
    view = finder.findRequiredView(source, R.id.ll_unlock_record_filter, "field 'llUnlockRecordFilter'");
    target.llUnlockRecordFilter = finder.castView(view, R.id.ll_unlock_record_filter, "field 'llUnlockRecordFilter'");
    view = finder.findRequiredView(source, R.id.rv_unlock_record_filter, "field 'rvUnlockRecordFilter'");
    target.rvUnlockRecordFilter = finder.castView(view, R.id.rv_unlock_record_filter, "field 'rvUnlockRecordFilter'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.prLayout = null;
    target.rvUnlockRecord = null;
    target.llUnlockRecordFilter = null;
    target.rvUnlockRecordFilter = null;
    target.flLoadingData = null;
  }
}
