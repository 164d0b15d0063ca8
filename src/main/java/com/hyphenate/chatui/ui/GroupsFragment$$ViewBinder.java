/*
 * Binds the group-list screen's title bar, pull-refresh layout, recycler view, search field and
 * clear-search icon to the fragment's fields. Clicks on the icon go to the fragment's onClick,
 * which empties the search text. unbind nulls all five fields.
 */
package com.hyphenate.chatui.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.widget.AppTitleBar;

public class GroupsFragment$$ViewBinder<T extends GroupsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.rv_my_group, "field 'rvMyGroup'");
    target.rvMyGroup = finder.castView(view, R.id.rv_my_group, "field 'rvMyGroup'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_input_delete, "field 'ivInputDelete' and method 'onClick'");
    target.ivInputDelete = finder.castView(view, R.id.iv_input_delete, "field 'ivInputDelete'");
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * The icon's click listener stays attached; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.prLayout = null;
    target.rvMyGroup = null;
    target.etSearch = null;
    target.ivInputDelete = null;
  }
}
