/*
 * Click listener that passes each click and its view to onAddRoomClick on the
 * LifePayEstateFragment it was created with; create is the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.View;

final class LifePayEstateNextListener implements View.OnClickListener {
  private final LifePayEstateFragment fragment;

  private LifePayEstateNextListener(LifePayEstateFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(LifePayEstateFragment fragment) {
    return new LifePayEstateNextListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onAddRoomClick(view);
  }
}
