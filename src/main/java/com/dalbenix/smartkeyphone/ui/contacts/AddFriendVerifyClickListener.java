/*
 * Click listener that forwards every click it receives, along with the clicked view, to the
 * onBackClick method of the AddFriendVerifyFragment given to create.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

final class AddFriendVerifyClickListener implements View.OnClickListener {
  private final AddFriendVerifyFragment fragment;

  private AddFriendVerifyClickListener(AddFriendVerifyFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(AddFriendVerifyFragment fragment) {
    return new AddFriendVerifyClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
