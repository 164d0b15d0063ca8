/*
 * Title bar add icon: forwards the clicked view to showAddPopup, which uses it as the anchor for
 * the add/clear popup.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.ic;

import android.view.View;

final class ICCardHomeRightClickListener implements View.OnClickListener {
  private final ICCardHomeFragment fragment;

  private ICCardHomeRightClickListener(ICCardHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ICCardHomeFragment fragment) {
    return new ICCardHomeRightClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.showAddPopup(view);
  }
}
