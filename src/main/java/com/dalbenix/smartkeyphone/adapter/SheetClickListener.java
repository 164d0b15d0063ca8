/*
 * Handles the first item of the photo sheet by passing the row position captured at bind time to
 * OrderCommentAdapter.onSheetItemClick. The chosen sheet index is forwarded, but it is not used
 * there.
 */
package com.dalbenix.smartkeyphone.adapter;

import com.renvafen.widget.ActionSheetDialog;

final class SheetClickListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final OrderCommentAdapter owner;
  private final int position;

  private SheetClickListener(OrderCommentAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(OrderCommentAdapter owner,
                                                                  int position) {
    return new SheetClickListener(owner, position);
  }

  @Override public void onClick(int which) {
    owner.onSheetItemClick(position, which);
  }
}
