/*
 * Forwards each click to KeyManageFragment.openCallOrder with the clicked view; create binds the
 * listener to one fragment.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class KeyManageCallOrderClickListener implements View.OnClickListener {
  private final KeyManageFragment fragment;

  private KeyManageCallOrderClickListener(KeyManageFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(KeyManageFragment fragment) {
    return new KeyManageCallOrderClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    // The view passed on is the one that was clicked, unchanged.
    fragment.openCallOrder(v);
  }
}
