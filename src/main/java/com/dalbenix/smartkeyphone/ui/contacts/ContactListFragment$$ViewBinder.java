/*
 * Connects ContactListFragment's view fields to the views in its layout by id, and routes taps on
 * the search-clear icon to the fragment's onClick through a debouncing listener. bind throws if
 * any of these views is missing, and unbind, reached through ButterKnife.unbind in onDestroyView,
 * sets every field back to null.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class ContactListFragment$$ViewBinder<T extends ContactListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_input_delete, "field 'ivInputDelete' and method 'onClick'");
    target.ivInputDelete = finder.castView(view, R.id.iv_input_delete, "field 'ivInputDelete'");
    // The debouncing listener drops a second tap that arrives while the first is still being
    // handled. The clear icon therefore clears the search box once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.lv_contact, "field 'lvContact'");
    target.lvContact = finder.castView(view, R.id.lv_contact, "field 'lvContact'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etSearch = null;
    target.ivInputDelete = null;
    target.prLayout = null;
    target.lvContact = null;
  }
}
