/*
 * Wraps a MyFollowFragment as a View.OnClickListener built through the static create factory;
 * every click is forwarded to the fragment's onBackClick with the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;

final class MyFollowClickListener implements View.OnClickListener {
  private final MyFollowFragment fragment;

  private MyFollowClickListener(MyFollowFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MyFollowFragment fragment) {
    return new MyFollowClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
