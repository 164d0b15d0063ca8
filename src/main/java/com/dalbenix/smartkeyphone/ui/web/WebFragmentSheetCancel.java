/*
 * Turns cancellation of an action sheet into a call to WebFragment.cancelUpload; the fragment is
 * fixed at creation through the static create factory.
 */
package com.dalbenix.smartkeyphone.ui.web;

import com.renvafen.widget.ActionSheetDialog;

final class WebFragmentSheetCancel implements ActionSheetDialog.OnSheetCancelListener {
  private final WebFragment fragment;

  private WebFragmentSheetCancel(WebFragment fragment) {
    this.fragment = fragment;
  }

  public static ActionSheetDialog.OnSheetCancelListener create(WebFragment fragment) {
    return new WebFragmentSheetCancel(fragment);
  }

  @Override
  public void onCancel() {
    fragment.cancelUpload();
  }
}
