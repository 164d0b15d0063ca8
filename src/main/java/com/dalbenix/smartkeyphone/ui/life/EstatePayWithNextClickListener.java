package com.dalbenix.smartkeyphone.ui.life;

import android.view.View;

/**
 * Forwards a click to EstatePayWithNextFragment.onBackClick.
 */
final class EstatePayWithNextClickListener implements View.OnClickListener {
  private final EstatePayWithNextFragment fragment;

  private EstatePayWithNextClickListener(EstatePayWithNextFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(EstatePayWithNextFragment fragment) {
    return new EstatePayWithNextClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
