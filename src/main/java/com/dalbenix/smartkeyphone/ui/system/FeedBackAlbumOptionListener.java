/*
 * Bridges an ActionSheetDialog item click to FeedBackFragment.openAlbum and hands over the int
 * which unchanged; create is the only way to obtain one.
 */
package com.dalbenix.smartkeyphone.ui.system;

import com.renvafen.widget.ActionSheetDialog;

final class FeedBackAlbumOptionListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final FeedBackFragment target;

  private FeedBackAlbumOptionListener(FeedBackFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(int which) {
    target.openAlbum(which);
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(FeedBackFragment target) {
    return new FeedBackAlbumOptionListener(target);
  }
}
