package com.dalbenix.smartkeyphone.widget.marqueelayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;

import java.util.List;

/**
 * Rows for a MarqueeLayout: each row is made from layoutId and bound by convert. The mode says
 * how rows roll in: MODE_VERTICAL (1) from below, MODE_HORIZONTAL (0) from the right.
 */
public abstract class MarqueeBaseAdapter<T> {

    public static final int MODE_HORIZONTAL = 0;
    public static final int MODE_VERTICAL = 1;

    protected final Context context;
    protected final List<T> data;
    private final int layoutId;
    private int mode = MODE_VERTICAL;
    private ListAdapter2.OnItemClickListener onItemClickListener;
    private MarqueeLayout layout;

    public MarqueeBaseAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        if (layout != null) {
            layout.applyMode();
        }
    }

    public void setOnItemClickListener(ListAdapter2.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Rebuilds the rows of the layout showing this adapter. */
    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }

    void attach(MarqueeLayout layout) {
        this.layout = layout;
    }

    /** A bound row for position, to be added to parent; a tap on it goes to the click listener. */
    public View getView(final int position, ViewGroup parent) {
        ViewHolderFactory holder = ViewHolderFactory.createViewHolder(context, parent, layoutId);
        convert(holder, getItem(position), position);
        View row = holder.getConvertView();
        row.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
        });
        return row;
    }

    protected abstract void convert(ViewHolderFactory holder, T item, int position);
}
