/*
 * Connects the bound fields of SwitchCommunityFragment to views found in source by resource id,
 * and wires the search bar click to the fragment's onClick. Each lookup is required and fails,
 * naming the quoted field or method, when the view is missing. The view found is then cast to the
 * field's type. unbind nulls the same five fields, which lets the fragment's null checks detect a
 * destroyed view.
 */
package com.dalbenix.smartkeyphone.ui.community;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.renvafen.widget.AppTitleBar;

public class SwitchCommunityFragment$$ViewBinder<T extends SwitchCommunityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.tvSwitchCommunityHeader = finder.castView((View) finder.findRequiredView(source, R.id.tv_switch_community_header, "field 'tvSwitchCommunityHeader'"), R.id.tv_switch_community_header, "field 'tvSwitchCommunityHeader'");
    target.tvSearchType = finder.castView((View) finder.findRequiredView(source, R.id.tv_search_type, "field 'tvSearchType'"), R.id.tv_search_type, "field 'tvSearchType'");
    target.lvSelectCommunity = finder.castView((View) finder.findRequiredView(source, R.id.lv_select_community, "field 'lvSelectCommunity'"), R.id.lv_select_community, "field 'lvSelectCommunity'");
    target.sidebar = finder.castView((View) finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'"), R.id.sidebar, "field 'sidebar'");
    view = (View) finder.findRequiredView(source, R.id.rl_search_bar, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // opens search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listener that bind set on the search bar is left on that view; only the fields are
   * cleared.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tvSwitchCommunityHeader = null;
    target.tvSearchType = null;
    target.lvSelectCommunity = null;
    target.sidebar = null;
  }
}
