/*
 * Click listener that forwards a tap and its view to KeyManageFragment.onBackClick, which pops the
 * fragment; initViews sets it on the title bar's left area.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.key;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
  private final KeyManageFragment fragment;

  private BackClickListener(KeyManageFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onBackClick(view);
  }

  public static View.OnClickListener create(KeyManageFragment fragment) {
    return new BackClickListener(fragment);
  }
}
