/*
 * Adapts a ChangeIdentifyCardFragment to View.OnClickListener: the static create factory wraps the
 * fragment, and each click is forwarded to its onBackClick with the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;

final class ChangeIdentifyCardClickListener implements View.OnClickListener {
  private final ChangeIdentifyCardFragment fragment;

  private ChangeIdentifyCardClickListener(ChangeIdentifyCardFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ChangeIdentifyCardFragment fragment) {
    return new ChangeIdentifyCardClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
