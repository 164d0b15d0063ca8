/*
 * Click listener that forwards each click, with the clicked view, to the fragment's onBackClick.
 * The constructor is private, so instances come only from create.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

final class AreaRepairClickListener implements View.OnClickListener {
  private final AreaRepairFragment fragment;

  private AreaRepairClickListener(AreaRepairFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(AreaRepairFragment fragment) {
    return new AreaRepairClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
