/*
 * Wraps a RegisterNextFragment as a View.OnClickListener built through the static create factory;
 * every click is forwarded to the fragment's onBackClick with the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;

final class RegisterNextClickListener implements View.OnClickListener {
  private final RegisterNextFragment fragment;

  private RegisterNextClickListener(RegisterNextFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(RegisterNextFragment fragment) {
    return new RegisterNextClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
