/*
 * Lets one class serve several menu entries of the details fragment: each instance stores an
 * action string at creation and hands it, with the clicked view, to onMenuAction.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.ic;

import android.view.View;

final class ICCardDetailsNamedClickListener implements View.OnClickListener {
  private final ICCardDetailsFragment fragment;
  private final String action;

  private ICCardDetailsNamedClickListener(ICCardDetailsFragment fragment, String action) {
    this.fragment = fragment;
    this.action = action;
  }

  public static View.OnClickListener create(ICCardDetailsFragment fragment, String action) {
    return new ICCardDetailsNamedClickListener(fragment, action);
  }

  @Override
  public void onClick(View view) {
    fragment.onMenuAction(action, view);
  }
}
