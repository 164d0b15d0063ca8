/*
 * Wraps a RegisterFragment as a View.OnClickListener built through the static create factory;
 * every click is forwarded to the fragment's onBackClicked with the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
  private final RegisterFragment fragment;

  private RegisterClickListener(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(RegisterFragment fragment) {
    return new RegisterClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClicked(view);
  }
}
