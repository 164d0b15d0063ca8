/*
 * Click listener whose every click calls onBackClick on the LifePayEstateFragment it was created
 * with, passing the clicked view along.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.View;

final class LifePayEstateBackListener implements View.OnClickListener {
  private final LifePayEstateFragment fragment;

  private LifePayEstateBackListener(LifePayEstateFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(LifePayEstateFragment fragment) {
    return new LifePayEstateBackListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
