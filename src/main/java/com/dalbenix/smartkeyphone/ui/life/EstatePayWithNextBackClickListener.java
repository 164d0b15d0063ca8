/*
 * Holds a strong reference to the fragment for as long as a view keeps this listener. Instances
 * come only from create(), since the constructor is private.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.View;

/**
 * Forwards a click to EstatePayWithNextFragment.onBackClick.
 */
final class EstatePayWithNextBackClickListener implements View.OnClickListener {
  private final EstatePayWithNextFragment fragment;

  private EstatePayWithNextBackClickListener(EstatePayWithNextFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(EstatePayWithNextFragment fragment) {
    return new EstatePayWithNextBackClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
