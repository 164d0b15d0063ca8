/*
 * Wraps a UserInfoFragment as a View.OnClickListener built through the static create factory;
 * every click is forwarded to the fragment's onBackClick with the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;

final class UserInfoClickListener implements View.OnClickListener {
  private final UserInfoFragment fragment;

  private UserInfoClickListener(UserInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(UserInfoFragment fragment) {
    return new UserInfoClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
