/*
 * Routes a tap on an action-sheet item to NeighborIssuedFragment.openCamera. Every index the sheet
 * reports leads to openCamera.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import com.renvafen.widget.ActionSheetDialog;

final class IssuedSheetItemListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final NeighborIssuedFragment fragment;

  private IssuedSheetItemListener(final NeighborIssuedFragment fragment) {
    this.fragment = fragment;
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(final NeighborIssuedFragment fragment) {
    return new IssuedSheetItemListener(fragment);
  }

  /**
   * The sheet index is passed on unchanged; openCamera decides what each value means.
   */
  @Override public void onClick(int which) {
    fragment.openCamera(which);
  }
}
