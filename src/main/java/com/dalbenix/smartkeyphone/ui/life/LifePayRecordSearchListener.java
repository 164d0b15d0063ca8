/*
 * Keeps the fragment strongly referenced while a view holds this listener. Instances come only
 * from create(), as the constructor is private.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.View;

/**
 * Forwards a click to LifePayRecordFragment.onSearchClick.
 */
final class LifePayRecordSearchListener implements View.OnClickListener {
  private final LifePayRecordFragment fragment;

  private LifePayRecordSearchListener(LifePayRecordFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(LifePayRecordFragment fragment) {
    return new LifePayRecordSearchListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onSearchClick(view);
  }
}
