/*
 * Forwards a tap inside a nested list back to NeighborTopicAdapter. It keeps the outer row
 * position captured when the listener was made, so jumpToPage receives both that row and the
 * tapped inner position which.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

final class ItemClickListener implements ListAdapter2.OnItemClickListener {
  private final NeighborTopicAdapter owner;
  private final int position;

  private ItemClickListener(NeighborTopicAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  public static ListAdapter2.OnItemClickListener create(NeighborTopicAdapter owner, int position) {
    return new ItemClickListener(owner, position);
  }

  @Override public void onItemClick(View view, int which) {
    owner.jumpToPage(position, view, which);
  }
}
