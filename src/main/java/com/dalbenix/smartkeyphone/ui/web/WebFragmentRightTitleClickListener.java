/*
 * Forwards a click to WebFragment.onRightTitleClick together with the clicked View; instances are
 * built only through the static create factory.
 */
package com.dalbenix.smartkeyphone.ui.web;

import android.view.View;

final class WebFragmentRightTitleClickListener implements View.OnClickListener {
  private final WebFragment fragment;

  private WebFragmentRightTitleClickListener(WebFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(WebFragment fragment) {
    return new WebFragmentRightTitleClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onRightTitleClick(view);
  }
}
