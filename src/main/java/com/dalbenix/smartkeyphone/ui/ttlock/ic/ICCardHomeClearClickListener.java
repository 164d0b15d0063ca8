/*
 * Handler for the popup's clear entry: forwards to onClearAllClick, which dismisses the popup and,
 * when cards are listed, connects to the lock to clear them.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.ic;

import android.view.View;

final class ICCardHomeClearClickListener implements View.OnClickListener {
  private final ICCardHomeFragment fragment;

  private ICCardHomeClearClickListener(ICCardHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ICCardHomeFragment fragment) {
    return new ICCardHomeClearClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onClearAllClick(view);
  }
}
