/*
 * Binds the five views of PropertyFragment's layout to its fields through ButterKnife, and
 * connects the clear-input icon to the fragment's onClick. bind looks up each id as a required
 * view and casts it to its field type; the icon's lookup description names both the field and the
 * method, because that one view serves both roles. unbind nulls all five fields but leaves the
 * click listener set on the view.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class PropertyFragment$$ViewBinder<T extends com.hyphenate.chatui.ui.PropertyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_input_delete, "field 'ivInputDelete' and method 'onClick'");
    target.ivInputDelete = finder.castView(view, R.id.iv_input_delete, "field 'ivInputDelete'");
    // ButterKnife's DebouncingOnClickListener ignores a repeat click that arrives before the
    // previous one has been released on the main looper, so a fast double tap clears the search
    // field only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_property, "field 'lvProperty'");
    target.lvProperty = finder.castView(view, R.id.lv_property, "field 'lvProperty'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.flLoadingData = null;
    target.etSearch = null;
    target.ivInputDelete = null;
    target.lvProperty = null;
  }
}
