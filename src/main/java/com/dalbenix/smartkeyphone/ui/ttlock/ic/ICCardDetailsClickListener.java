/*
 * Forwards each click, with its view, to ICCardDetailsFragment.onBackClick; the private
 * constructor leaves create as the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.ic;

import android.view.View;

final class ICCardDetailsClickListener implements View.OnClickListener {
  private final ICCardDetailsFragment fragment;

  private ICCardDetailsClickListener(ICCardDetailsFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ICCardDetailsFragment fragment) {
    return new ICCardDetailsClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
