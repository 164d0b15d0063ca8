/*
 * Butter Knife binder for EZMonitorSearchFragment: bind stores the search box, the clear button,
 * the result list, the history container and the history list on the target. It also routes clicks
 * on the clear button, back button, search button and history-delete row to target.onClick, which
 * switches on the view id. Each listener is a DebouncingOnClickListener, so a rapid second click
 * is dropped instead of running onClick twice. The clear button is both a field and a click
 * source, so the same looked-up view is cast, stored and then given its listener.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class EZMonitorSearchFragment$$ViewBinder<T extends EZMonitorSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_input_delete, "field 'ivInputDelete' and method 'onClick'");
    target.ivInputDelete = (ImageView) finder.castView(view, R.id.iv_input_delete, "field 'ivInputDelete'");
    // target is declared final so each anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_find_monitor, "field 'rvFindMonitor'");
    target.rvFindMonitor = (RecyclerView) finder.castView(view, R.id.rv_find_monitor, "field 'rvFindMonitor'");
    view = finder.findRequiredView(source, R.id.ll_search_history, "field 'llSearchHistory'");
    target.llSearchHistory = (LinearLayout) finder.castView(view, R.id.ll_search_history, "field 'llSearchHistory'");
    view = finder.findRequiredView(source, R.id.rv_search_history, "field 'rvSearchHistory'");
    target.rvSearchHistory = (RecyclerView) finder.castView(view, R.id.rv_search_history, "field 'rvSearchHistory'");
    // The back button, search button and history-delete row are looked up only to attach
    // listeners; no field keeps them.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_monitor, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search_history_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five fields are cleared; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.ivInputDelete = null;
    target.rvFindMonitor = null;
    target.llSearchHistory = null;
    target.rvSearchHistory = null;
  }
}
