/*
 * Click listener that hands every click, with its view, to MyOrderFragment.onBackClick; create is
 * the only way to build one, since the constructor is private.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

final class MyOrderClickListener implements View.OnClickListener {
  private final MyOrderFragment fragment;

  private MyOrderClickListener(MyOrderFragment myOrderFragment) {
    this.fragment = myOrderFragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.onBackClick(view);
  }

  public static View.OnClickListener create(MyOrderFragment myOrderFragment) {
    return new MyOrderClickListener(myOrderFragment);
  }
}
