/*
 * ButterKnife binder for PhoneContactFragment. bind finds the title bar, contact list, sidebar and
 * loading view by id and assigns them to the fragment's fields; unbind sets the same four fields
 * back to null.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class PhoneContactFragment$$ViewBinder<T extends PhoneContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // id here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv_contact, "field 'lvContact'");
    target.lvContact = finder.castView(view, R.id.lv_contact, "field 'lvContact'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'easeSidebar'");
    target.easeSidebar = finder.castView(view, R.id.sidebar, "field 'easeSidebar'");
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
  }

  /**
   * Once these fields are nulled, code in the fragment that runs later must check them before use.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.lvContact = null;
    target.easeSidebar = null;
    target.flLoadingData = null;
  }
}
