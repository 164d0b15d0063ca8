/*
 * Binds the three views that MyRecipientContentFragment uses. bind looks each view up by id in
 * source with findRequiredView, which treats a missing id as an error, and casts it into the
 * matching field. unbind sets the same three fields back to null so the fragment keeps no views
 * once its view is gone.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class MyRecipientContentFragment$$ViewBinder<T extends MyRecipientContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_my_recipient, "field 'rvMyRecipient'");
    target.rvMyRecipient = finder.castView(view, R.id.rv_my_recipient, "field 'rvMyRecipient'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  @Override public void unbind(T target) {
    target.rvMyRecipient = null;
    target.prLayout = null;
    target.flLoadingData = null;
  }
}
