/*
 * Passes an add-photo tap from a row's photo grid to OrderCommentAdapter.showPhotoSheet. It
 * carries the picture list and row position captured when the row was bound, so the limit check
 * and the later pick request apply to that row.
 */
package com.dalbenix.smartkeyphone.adapter;

import java.util.List;

final class PhotoGridListener implements PhotoGridAdapter.PhotoAddListener {
  private final OrderCommentAdapter owner;
  private final List pictures;
  private final int position;

  private PhotoGridListener(OrderCommentAdapter owner, List pictures, int position) {
    this.owner = owner;
    this.pictures = pictures;
    this.position = position;
  }

  public static PhotoGridAdapter.PhotoAddListener create(OrderCommentAdapter owner, List pictures,
                                                         int position) {
    return new PhotoGridListener(owner, pictures, position);
  }

  @Override public void onAdd() {
    owner.showPhotoSheet(pictures, position);
  }
}
