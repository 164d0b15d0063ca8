/*
 * Handles the second item of the photo sheet by calling OrderCommentAdapter.pickPhotos with the
 * row's picture list and position captured at bind time. The number of photos requested is worked
 * out there from that list's size.
 */
package com.dalbenix.smartkeyphone.adapter;

import com.renvafen.widget.ActionSheetDialog;

import java.util.List;

final class PhotoSheetClickListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final OrderCommentAdapter owner;
  private final List pictures;
  private final int position;

  private PhotoSheetClickListener(OrderCommentAdapter owner, List pictures, int position) {
    this.owner = owner;
    this.pictures = pictures;
    this.position = position;
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(OrderCommentAdapter owner,
                                                                  List pictures, int position) {
    return new PhotoSheetClickListener(owner, pictures, position);
  }

  @Override public void onClick(int which) {
    owner.pickPhotos(pictures, position, which);
  }
}
