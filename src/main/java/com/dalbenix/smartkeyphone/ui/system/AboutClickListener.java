/*
 * Adapts an AboutFragment to View.OnClickListener, so each click is passed with its view to the
 * fragment's onTitleBarBack.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

/**
 * @see com.dalbenix.smartkeyphone.ui.system.AboutFragment
 */
final class AboutClickListener implements View.OnClickListener {
  private final AboutFragment fragment;

  private AboutClickListener(AboutFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onTitleBarBack(view);
  }

  /**
   * Returns a new listener that holds the given fragment for as long as the listener lives.
   */
  public static View.OnClickListener create(AboutFragment fragment) {
    return new AboutClickListener(fragment);
  }
}
