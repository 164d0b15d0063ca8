/*
 * Click listener, built only through create, that hands each click straight to onBackClick on the
 * EstatePayWithFragment it holds.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.View;

final class EstatePayWithClickListener implements View.OnClickListener {
  private final EstatePayWithFragment fragment;

  private EstatePayWithClickListener(EstatePayWithFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(EstatePayWithFragment fragment) {
    return new EstatePayWithClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
