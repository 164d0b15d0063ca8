/*
 * Shows a four-column grid of icon-over-text cells for the chat input's extra actions. Each
 * registerMenuItem call appends an Item to the shared list and tells the inner adapter to redraw.
 * A tap on a cell calls that item's listener with the item's id. Cells appear in registration
 * order.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天输入的“更多”菜单：图标加文字的格子，点击回调条目 id
 */
public class EaseChatExtendMenu extends GridView {

    /**
     * Backing list for the adapter. Order here is display order, and duplicate ids are not
     * rejected.
     */
    private final List<Item> items = new ArrayList<>();

    public EaseChatExtendMenu(Context context) {
        this(context, null);
    }

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        setAdapter(new android.widget.BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The registered item id, not the position, is returned as the row id.
                return items.get(position).id;
            }

            @Override
            public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
                // Recycled cells are reused as they are. Every cell is a plain TextView, so the
                // cast holds.
                TextView view = convertView != null ? (TextView) convertView : new TextView(getContext());
                Item item = items.get(position);
                view.setGravity(Gravity.CENTER);
                view.setText(item.name);
                view.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
                // The listener is set again on every bind, so a recycled cell always calls the
                // item it currently shows.
                view.setOnClickListener(v -> item.listener.onClick(item.id, v));
                return view;
            }
        });
    }

    public void registerMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        // nameRes is resolved to text at registration time. drawableRes is used as the top
        // compound drawable.
        items.add(new Item(getContext().getString(nameRes), drawableRes, itemId, listener));
        ((android.widget.BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    private static final class Item {
        final String name;
        final int icon;
        final int id;
        final EaseChatExtendMenuItemClickListener listener;

        Item(String name, int icon, int id, EaseChatExtendMenuItemClickListener listener) {
            this.name = name;
            this.icon = icon;
            this.id = id;
            this.listener = listener;
        }
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, android.view.View view);
    }
}
