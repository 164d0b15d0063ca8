/*
 * Turns an action-sheet item tap into WebFragment.openCamera, passing the which value straight
 * through; the private constructor makes the static create factory the only way to get one.
 */
package com.dalbenix.smartkeyphone.ui.web;

import com.renvafen.widget.ActionSheetDialog;

final class WebFragmentCameraSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final WebFragment fragment;

  private WebFragmentCameraSheetListener(WebFragment fragment) {
    this.fragment = fragment;
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(WebFragment fragment) {
    return new WebFragmentCameraSheetListener(fragment);
  }

  @Override
  public void onClick(int which) {
    fragment.openCamera(which);
  }
}
