/*
 * Binds the title bar, city list, search field, search hint and clear icon of SwitchCityFragment
 * into its fields. Debounced clicks on the clear icon go to the fragment's onClick along with the
 * clicked view, and unbind sets all five fields back to null.
 */
package com.dalbenix.smartkeyphone.ui.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class SwitchCityFragment$$ViewBinder<T extends SwitchCityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv_city, "field 'lvCity'");
    target.lvCity = finder.castView(view, R.id.lv_city, "field 'lvCity'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search_type, "field 'tvSearchType'");
    target.tvSearchType = finder.castView(view, R.id.tv_search_type, "field 'tvSearchType'");
    // A missing view raises an error with this description, which names both the field and the
    // click method that depend on it.
    view = finder.findRequiredView(source, R.id.iv_input_delete, "field 'ivInputDelete' and method 'onClick'");
    target.ivInputDelete = finder.castView(view, R.id.iv_input_delete, "field 'ivInputDelete'");
    // The clicked view is passed through so that onClick can switch on its id; the debounce
    // ignores taps that come before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // SwitchCityFragment calls ButterKnife.unbind in onDestroyView, which leaves lvCity null;
    // onCityDataLoaded checks for that null to skip late results.
    target.titleBar = null;
    target.lvCity = null;
    target.etSearch = null;
    target.tvSearchType = null;
    target.ivInputDelete = null;
  }
}
