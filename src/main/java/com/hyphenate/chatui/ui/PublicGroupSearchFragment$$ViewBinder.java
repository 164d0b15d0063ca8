/*
 * Generated ButterKnife binder that fills the fragment's three package-visible view fields from
 * the inflated layout and clears them again. Each lookup uses findRequiredView, so a layout
 * missing any of these ids fails at bind time instead of leaving a null field. The quoted field
 * names are only used in that failure message.
 */
package com.hyphenate.chatui.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class PublicGroupSearchFragment$$ViewBinder<T extends PublicGroupSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_search_name, "field 'etSearchName'");
    target.etSearchName = finder.castView(view, R.id.et_search_name, "field 'etSearchName'");
    view = finder.findRequiredView(source, R.id.lv_search_group, "field 'lvSearchGroup'");
    target.lvSearchGroup = finder.castView(view, R.id.lv_search_group, "field 'lvSearchGroup'");
  }

  /**
   * Runs from ButterKnife.unbind in the fragment's onDestroyView, so the fragment stops holding
   * views from a destroyed hierarchy.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.etSearchName = null;
    target.lvSearchGroup = null;
  }
}
