/*
 * Click listener that forwards any tap on its view, together with that view, to
 * KeyDetailsFragment.onBackClick of the fragment it was created for.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.key;

import android.view.View;

final class DetailsClickListener implements View.OnClickListener {
  private final KeyDetailsFragment fragment;

  private DetailsClickListener(KeyDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onBackClick(view);
  }

  public static View.OnClickListener create(KeyDetailsFragment fragment) {
    return new DetailsClickListener(fragment);
  }
}
