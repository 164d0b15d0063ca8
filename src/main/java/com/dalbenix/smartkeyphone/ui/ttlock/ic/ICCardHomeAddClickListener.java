/*
 * Handler for the popup's add entry: forwards the click to ICCardHomeFragment.onAddClick, which
 * opens ICCardAddFragment with the same key info.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.ic;

import android.view.View;

final class ICCardHomeAddClickListener implements View.OnClickListener {
  private final ICCardHomeFragment fragment;

  private ICCardHomeAddClickListener(ICCardHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ICCardHomeFragment fragment) {
    return new ICCardHomeAddClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onAddClick(view);
  }
}
