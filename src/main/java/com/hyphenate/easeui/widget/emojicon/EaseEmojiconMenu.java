/*
 * Shows big emoticons in a four-column grid, each cell a TextView with the icon drawn above its
 * name. Clicking a cell hands that emoticon to the registered listener. setEmojiconGroups replaces
 * the whole backing list from the manager and refreshes the adapter, which reads that same list on
 * every call.
 */
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.hyphenate.chatui.domain.EmojiconManager;
import com.hyphenate.easeui.domain.EaseEmojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * 大表情面板：点击一个表情交给监听者发送
 */
public class EaseEmojiconMenu extends GridView {

    /**
     * Shared with the anonymous adapter and only changed in place, so the adapter always sees the
     * current contents.
     */
    private final List<EaseEmojicon> emojicons = new ArrayList<>();
    private EaseEmojiconMenuListener listener;

    public EaseEmojiconMenu(Context context) {
        this(context, null);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojicons.size();
            }

            @Override
            public Object getItem(int position) {
                return emojicons.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell when the grid passes one; the cast holds because this
                // adapter only ever creates TextViews.
                TextView view = convertView != null ? (TextView) convertView : new TextView(getContext());
                EaseEmojicon emojicon = emojicons.get(position);
                view.setGravity(Gravity.CENTER);
                view.setText(emojicon.getName());
                // The drawable goes in the top slot, so the icon sits above the name.
                view.setCompoundDrawablesWithIntrinsicBounds(0, emojicon.getIcon(), 0, 0);
                // The listener field is read at click time, so a listener set later still receives
                // clicks; with none set, clicks are dropped. Rebinding replaces the click handler,
                // so a recycled cell reports its current emoticon.
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onExpressionClicked(emojicon);
                    }
                });
                return view;
            }
        });
    }

    public void setEmojiconGroups(EmojiconManager manager) {
        emojicons.clear();
        // The manager's list is copied as given, duplicates included.
        emojicons.addAll(manager.getEmojicons());
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }

    public interface EaseEmojiconMenuListener {
        void onExpressionClicked(EaseEmojicon emojicon);
    }
}
