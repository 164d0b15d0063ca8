/*
 * Forwards a view click to MyCommunityFragment.onBackClick, so the fragment's back action can be
 * attached as an ordinary listener object made by the static create factory.
 */
package com.dalbenix.smartkeyphone.ui.community;

import android.view.View;

final class MyCommunityClickListener implements View.OnClickListener {
  private final MyCommunityFragment fragment;

  private MyCommunityClickListener(MyCommunityFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onBackClick(view);
  }

  public static View.OnClickListener create(MyCommunityFragment fragment) {
    return new MyCommunityClickListener(fragment);
  }
}
