/*
 * ButterKnife binder that fills SearchFragment's svSearch and srSearchView from the sv_search and
 * sr_search_view views and clears both on unbind. findRequiredView fails with the quoted field
 * name if a view is missing, and unbind runs from SearchFragment.onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.search;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class SearchFragment$$ViewBinder<T extends com.dalbenix.smartkeyphone.ui.search.SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv_search, "field 'svSearch'");
    target.svSearch = finder.castView(view, R.id.sv_search, "field 'svSearch'");
    view = finder.findRequiredView(source, R.id.sr_search_view, "field 'srSearchView'");
    target.srSearchView = finder.castView(view, R.id.sr_search_view, "field 'srSearchView'");
  }

  @Override
  public void unbind(T target) {
    target.svSearch = null;
    target.srSearchView = null;
  }
}
