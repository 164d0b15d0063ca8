/*
 * Click listener bound to one ICCardAddFragment; each click is forwarded with its view to the
 * fragment's onBackClick, and only create can build one.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.ic;

import android.view.View;

final class ICCardAddClickListener implements View.OnClickListener {
  private final ICCardAddFragment fragment;

  private ICCardAddClickListener(ICCardAddFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ICCardAddFragment fragment) {
    return new ICCardAddClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
