/*
 * Turns a click on any View into a call to NeighborIssuedFragment.onBackClick with that same view.
 * The private constructor means instances come only from create.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.view.View;

final class IssuedClickListener implements android.view.View.OnClickListener {
  private final NeighborIssuedFragment fragment;

  private IssuedClickListener(final NeighborIssuedFragment fragment) {
    this.fragment = fragment;
  }

  public static android.view.View.OnClickListener create(final NeighborIssuedFragment fragment) {
    return new IssuedClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
