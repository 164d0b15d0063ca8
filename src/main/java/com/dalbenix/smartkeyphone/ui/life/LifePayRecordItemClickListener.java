/*
 * ListAdapter2 item-click listener that forwards the clicked view and its adapter position
 * unchanged to onRecordItemClick on the LifePayRecordFragment given to create.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

final class LifePayRecordItemClickListener implements ListAdapter2.OnItemClickListener {
  private final LifePayRecordFragment fragment;

  private LifePayRecordItemClickListener(LifePayRecordFragment fragment) {
    this.fragment = fragment;
  }

  public static ListAdapter2.OnItemClickListener create(LifePayRecordFragment fragment) {
    return new LifePayRecordItemClickListener(fragment);
  }

  @Override
  public void onItemClick(View view, int position) {
    fragment.onRecordItemClick(view, position);
  }
}
