/*
 * Click listener that forwards every click, with the clicked view, to onBackClick on the
 * BillDetailsFragment it was created with.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.View;

final class BillDetailsClickListener implements View.OnClickListener {
  private final BillDetailsFragment fragment;

  private BillDetailsClickListener(BillDetailsFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(BillDetailsFragment fragment) {
    return new BillDetailsClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
