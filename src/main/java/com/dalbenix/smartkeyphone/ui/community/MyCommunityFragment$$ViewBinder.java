/*
 * Binds the title bar, community name label, community row and community list of
 * MyCommunityFragment into its fields, and sends debounced clicks on the row to the fragment's
 * onClick; unbind sets the same four fields back to null.
 */
package com.dalbenix.smartkeyphone.ui.community;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class MyCommunityFragment$$ViewBinder<T extends MyCommunityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_my_community, "field 'tvMyCommunity'");
    target.tvMyCommunity = finder.castView(view, R.id.tv_my_community, "field 'tvMyCommunity'");
    // If the view is missing, this description is used in the error, and it names both the field
    // and the click method that need the view.
    view = finder.findRequiredView(source, R.id.rl_my_community, "field 'rlMyCommunity' and method 'onClick'");
    target.rlMyCommunity = finder.castView(view, R.id.rl_my_community, "field 'rlMyCommunity'");
    // The listener goes on the same view just cast into rlMyCommunity, and the debouncing listener
    // ignores repeat taps that come before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_my_community, "field 'lvMyCommunity'");
    target.lvMyCommunity = finder.castView(view, R.id.lv_my_community, "field 'lvMyCommunity'");
  }

  @Override
  public void unbind(T target) {
    // MyCommunityFragment calls ButterKnife.unbind from onDestroyView, so after this the fragment
    // keeps no references to its views.
    target.titleBar = null;
    target.tvMyCommunity = null;
    target.rlMyCommunity = null;
    target.lvMyCommunity = null;
  }
}
