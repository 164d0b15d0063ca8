/*
 * Routes a tap on an action-sheet item to NeighborIssuedFragment.openAlbum. Every index the sheet
 * reports leads to openAlbum.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import com.renvafen.widget.ActionSheetDialog;

final class IssuedSheetActionListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final NeighborIssuedFragment fragment;

  private IssuedSheetActionListener(final NeighborIssuedFragment fragment) {
    this.fragment = fragment;
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(final NeighborIssuedFragment fragment) {
    return new IssuedSheetActionListener(fragment);
  }

  /**
   * The sheet index is passed on unchanged; openAlbum decides what each value means.
   */
  @Override public void onClick(int which) {
    fragment.openAlbum(which);
  }
}
