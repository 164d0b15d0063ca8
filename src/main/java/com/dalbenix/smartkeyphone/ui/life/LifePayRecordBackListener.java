/*
 * Click listener that sends every click, with the clicked view, to onBackClick on the
 * LifePayRecordFragment passed to create.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.View;

final class LifePayRecordBackListener implements View.OnClickListener {
  private final LifePayRecordFragment fragment;

  private LifePayRecordBackListener(LifePayRecordFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(LifePayRecordFragment fragment) {
    return new LifePayRecordBackListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
