/*
 * Adapts a list item click into NeighborTopicFragment.onBoardItemClick, adding the BoardAdapter
 * this listener was created with so the fragment knows which adapter the position belongs to.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.dalbenix.smartkeyphone.adapter.BoardAdapter;

final class TopicItemClickListener implements ListAdapter2.OnItemClickListener {
  private final NeighborTopicFragment fragment;

  /**
   * Held for the listener's whole life and passed back on every click, with the view and position
   * unchanged.
   */
  private final BoardAdapter item;

  private TopicItemClickListener(final NeighborTopicFragment fragment, final BoardAdapter item) {
    this.fragment = fragment;
    this.item = item;
  }

  public static ListAdapter2.OnItemClickListener create(final NeighborTopicFragment fragment,
      final BoardAdapter item) {
    return new TopicItemClickListener(fragment, item);
  }

  @Override public void onItemClick(View view, int position) {
    fragment.onBoardItemClick(item, view, position);
  }
}
