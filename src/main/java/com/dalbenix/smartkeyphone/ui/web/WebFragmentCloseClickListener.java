/*
 * Forwards a click to WebFragment.onCloseClick together with the clicked View; instances are built
 * only through the static create factory.
 */
package com.dalbenix.smartkeyphone.ui.web;

import android.view.View;

final class WebFragmentCloseClickListener implements View.OnClickListener {
  private final WebFragment fragment;

  private WebFragmentCloseClickListener(WebFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(WebFragment fragment) {
    return new WebFragmentCloseClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onCloseClick(view);
  }
}
