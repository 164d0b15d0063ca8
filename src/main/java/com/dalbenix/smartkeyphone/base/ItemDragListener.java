/*
 * Receives the drag, move, release and swipe events that DragItemCallback forwards from
 * ItemTouchHelper.
 */
package com.dalbenix.smartkeyphone.base;

import android.support.v7.widget.RecyclerView;

public interface ItemDragListener {
    void onItemSelected(RecyclerView.ViewHolder viewHolder);

    void onItemMoved(int fromPosition, int toPosition);

    void onItemCleared(RecyclerView.ViewHolder viewHolder);

    void onItemSwiped(int position);
}
