/*
 * Binds one FeedBackFragment, fixed at construction, to an action sheet item so that a tap there
 * reaches its photo request handler. The private constructor leaves create as the only way to
 * build one.
 */
package com.dalbenix.smartkeyphone.ui.system;

import com.renvafen.widget.ActionSheetDialog;

/**
 * Passes the sheet's which value for the tapped item unchanged to target.onTakePhotoRequest.
 */
final class FeedBackCameraOptionListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final FeedBackFragment target;

  private FeedBackCameraOptionListener(FeedBackFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(int which) {
    target.onTakePhotoRequest(which);
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(FeedBackFragment target) {
    return new FeedBackCameraOptionListener(target);
  }
}
