/*
 * Forwards a click to WebFragment.onBackClick with the clicked View; the private constructor
 * leaves create as the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.web;

import android.view.View;

final class WebFragmentBackClickListener implements View.OnClickListener {
  private final WebFragment fragment;

  private WebFragmentBackClickListener(WebFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(WebFragment fragment) {
    return new WebFragmentBackClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
