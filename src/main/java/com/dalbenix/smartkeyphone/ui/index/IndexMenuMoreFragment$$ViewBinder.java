/*
 * Connects IndexMenuMoreFragment's title bar and menu RecyclerView fields to views in its layout.
 * bind looks up each view by ID and casts it into the target's field, and unbind clears both
 * fields again.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class IndexMenuMoreFragment$$ViewBinder<T extends IndexMenuMoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is missing, and the quoted field name is used to label
    // that error.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (AppTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_index_menu_more, "field 'rvIndexMenuMore'");
    target.rvIndexMenuMore = (RecyclerView) finder.castView(view, R.id.rv_index_menu_more, "field 'rvIndexMenuMore'");
  }

  @Override
  public void unbind(T target) {
    // Run through ButterKnife.unbind in the fragment's onDestroyView, so the fragment no longer
    // holds the destroyed views.
    target.titleBar = null;
    target.rvIndexMenuMore = null;
  }
}
