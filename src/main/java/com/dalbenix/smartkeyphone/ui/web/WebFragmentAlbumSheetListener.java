/*
 * Turns an action-sheet item tap into a call to WebFragment.openAlbum, passing the which value
 * through unchanged; instances come only from the static create factory.
 */
package com.dalbenix.smartkeyphone.ui.web;

import com.renvafen.widget.ActionSheetDialog;

final class WebFragmentAlbumSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final WebFragment fragment;

  private WebFragmentAlbumSheetListener(WebFragment fragment) {
    this.fragment = fragment;
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(WebFragment fragment) {
    return new WebFragmentAlbumSheetListener(fragment);
  }

  @Override
  public void onClick(int which) {
    fragment.openAlbum(which);
  }
}
