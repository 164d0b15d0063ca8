/*
 * Click listener that forwards each click, with its view, to onBackClick on the LifeMoreFragment
 * given to create, the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.View;

final class LifeMoreClickListener implements View.OnClickListener {
  private final LifeMoreFragment fragment;

  private LifeMoreClickListener(LifeMoreFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(LifeMoreFragment fragment) {
    return new LifeMoreClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
