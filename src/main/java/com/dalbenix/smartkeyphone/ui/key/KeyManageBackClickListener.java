/*
 * Forwards a click to KeyManageFragment.onBackClick with the clicked view. The fragment is bound
 * once through create and held for as long as the listener is.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class KeyManageBackClickListener implements View.OnClickListener {
  private final KeyManageFragment fragment;

  private KeyManageBackClickListener(KeyManageFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(KeyManageFragment fragment) {
    return new KeyManageBackClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.onBackClick(v);
  }
}
