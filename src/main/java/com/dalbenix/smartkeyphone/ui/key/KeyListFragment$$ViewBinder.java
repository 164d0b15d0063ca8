/*
 * Finds five views in the bound source and stores them in the fragment's fields. The search clear
 * icon, the right title and the back icon each send clicks to the fragment's onClick through a
 * DebouncingOnClickListener, which drops repeat clicks that come in quick succession. The back
 * icon is bound only for its click and has no field, so unbind clears five fields. Any missing id
 * fails during bind, and the description in the failure message names the field or method that
 * needed it.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class KeyListFragment$$ViewBinder<T extends KeyListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_input_delete, "field 'ivInputDelete' and method 'onClick'");
    target.ivInputDelete = finder.castView(view, R.id.iv_input_delete, "field 'ivInputDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_key_list, "field 'rvKeyList'");
    target.rvKeyList = finder.castView(view, R.id.rv_key_list, "field 'rvKeyList'");
    view = finder.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onClick'");
    target.tvRightTitle = finder.castView(view, R.id.tv_right_title, "field 'tvRightTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_key_edit_tip, "field 'tvKeyEditTip'");
    target.tvKeyEditTip = finder.castView(view, R.id.tv_key_edit_tip, "field 'tvKeyEditTip'");
    // Because only a click handler is attached here, onClick must recognise this id by itself.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this, the fragment's view fields are null, so code that runs later must not touch
    // them.
    target.etSearch = null;
    target.ivInputDelete = null;
    target.rvKeyList = null;
    target.tvRightTitle = null;
    target.tvKeyEditTip = null;
  }
}
