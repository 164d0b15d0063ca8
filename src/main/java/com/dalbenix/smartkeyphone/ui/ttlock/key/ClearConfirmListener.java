/*
 * Click listener for the confirm button of the clear-keys dialog; a tap calls
 * KeyManageFragment.clearAllKeys, which starts the presenter's clearKeys request for the current
 * lock.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.key;

import android.view.View;

final class ClearConfirmListener implements View.OnClickListener {
  private final KeyManageFragment fragment;

  private ClearConfirmListener(KeyManageFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.clearAllKeys(view);
  }

  public static View.OnClickListener create(KeyManageFragment fragment) {
    return new ClearConfirmListener(fragment);
  }
}
