/*
 * Forwards a click to WebFragment.onLeftTitleClick together with the clicked View; instances are
 * built only through the static create factory.
 */
package com.dalbenix.smartkeyphone.ui.web;

import android.view.View;

final class WebFragmentLeftTitleClickListener implements View.OnClickListener {
  private final WebFragment fragment;

  private WebFragmentLeftTitleClickListener(WebFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(WebFragment fragment) {
    return new WebFragmentLeftTitleClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onLeftTitleClick(view);
  }
}
