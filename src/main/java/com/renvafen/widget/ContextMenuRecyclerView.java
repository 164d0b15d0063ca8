/*
 * Lets a long-pressed RecyclerView item open a context menu that knows which item it belongs to.
 * When a child asks for a menu, showContextMenuForChild records the item's adapter position and
 * id, and getContextMenuInfo hands that record to the menu callbacks.
 */
package com.renvafen.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

/**
 * 长按 item 弹出上下文菜单的 RecyclerView；菜单信息里带 item 的位置
 */
public class ContextMenuRecyclerView extends RecyclerView {

    public static class RecyclerContextMenuInfo implements ContextMenu.ContextMenuInfo {
        public final int position;
        public final long id;

        public RecyclerContextMenuInfo(int position, long id) {
            this.position = position;
            this.id = id;
        }
    }

    /**
     * Holds the item of the latest menu request. Each request replaces it, and it stays set after
     * the menu closes.
     */
    private RecyclerContextMenuInfo contextMenuInfo;

    public ContextMenuRecyclerView(Context context) {
        super(context);
    }

    public ContextMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return contextMenuInfo;
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        // getChildAdapterPosition returns NO_POSITION (-1) for a view that has no current adapter
        // position. In that case no menu opens and false is returned.
        int position = getChildAdapterPosition(originalView);
        if (position >= 0) {
            // This is stored before the super call because that call builds the menu, which reads
            // getContextMenuInfo. The id is whatever the adapter's getItemId returns, which is
            // NO_ID unless the adapter overrides it.
            contextMenuInfo = new RecyclerContextMenuInfo(position, getAdapter().getItemId(position));
            return super.showContextMenuForChild(originalView);
        }
        return false;
    }

    /**
     * addDivider and addItemDivider both only forward to addItemDecoration.
     */
    public void addDivider(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    public void addItemDivider(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }
}
