/*
 * Title bar back button: forwards each click to ICCardHomeFragment.onBackClick, which pops the
 * fragment off the back stack.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.ic;

import android.view.View;

final class ICCardHomeLeftClickListener implements View.OnClickListener {
  private final ICCardHomeFragment fragment;

  private ICCardHomeLeftClickListener(ICCardHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ICCardHomeFragment fragment) {
    return new ICCardHomeLeftClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
