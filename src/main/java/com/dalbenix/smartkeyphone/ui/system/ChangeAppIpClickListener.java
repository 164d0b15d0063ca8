/*
 * Adapts a ChangeAppIpFragment to View.OnClickListener, so each click is passed with its view to
 * the fragment's onTitleBarBack.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

/**
 * @see ChangeAppIpFragment
 */
final class ChangeAppIpClickListener implements View.OnClickListener {
  private final ChangeAppIpFragment fragment;

  private ChangeAppIpClickListener(ChangeAppIpFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onTitleBarBack(view);
  }

  /**
   * Returns a new listener that holds the given fragment for as long as the listener lives.
   */
  public static View.OnClickListener create(ChangeAppIpFragment fragment) {
    return new ChangeAppIpClickListener(fragment);
  }
}
