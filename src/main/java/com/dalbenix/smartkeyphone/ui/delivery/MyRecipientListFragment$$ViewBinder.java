/*
 * Binds the three views that MyRecipientListFragment uses. bind finds the title bar, the tab
 * layout and the ViewPager by id in source with findRequiredView, which treats a missing id as an
 * error, and casts each into its field. unbind nulls those three fields again after the fragment's
 * view is torn down.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class MyRecipientListFragment$$ViewBinder<T extends MyRecipientListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tab_my_recipient, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tab_my_recipient, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.vp_my_recipient, "field 'vpMyRecipient'");
    target.vpMyRecipient = finder.castView(view, R.id.vp_my_recipient, "field 'vpMyRecipient'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.mTab = null;
    target.vpMyRecipient = null;
  }
}
