/*
 * Wraps an inner RecyclerView adapter and lays out its positions as headers first, then inner
 * items, then footers. Header and footer view types are their SparseArray keys, so
 * onCreateViewHolder can tell them apart from inner types and wrap the stored View. Only inner
 * rows are bound; header and footer rows show their views as they are.
 */
package com.renvafen.headerfooter;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;

public class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private RecyclerView.Adapter innerAdapter;

    public HeaderAdapter(Context context, RecyclerView.Adapter innerAdapter) {
        this.context = context;
        this.innerAdapter = innerAdapter;
    }

    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();

    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    private boolean isFooterPosition(int position) {
        // For example, with 2 headers and 5 inner items, positions 7 and above are footers.
        return position >= getHeaderCount() + getInnerItemCount();
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    /**
     * 内部item 数目
     *
     * @return int
     */
    private int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    /**
     * header 数目
     *
     * @return int
     */
    public int getHeaderCount() {
        return headerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // keyAt works in sorted key order; since keys are 100000 plus the insertion index,
            // position 1 gives 100001.
            return headerViews.keyAt(position);
        }
        if (isFooterPosition(position)) {
            // For example, with 2 headers and 5 items, position 8 maps to footer index 1.
            position = position - getHeaderCount() - getInnerItemCount();
            return footerViews.keyAt(position);
        }
        position = position - getHeaderCount();
        // Inner view types must not equal a header or footer key, or onCreateViewHolder would
        // return that view instead.
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Headers are checked first, so a key present in both arrays resolves to the header.
        if (headerViews.get(viewType) != null) {
            return ViewHolderFactory.createViewHolder(context, headerViews.get(viewType));
        } else if (footerViews.get(viewType) != null) {
            return ViewHolderFactory.createViewHolder(context, footerViews.get(viewType));
        }
        return innerAdapter.onCreateViewHolder(viewGroup, viewType);
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerItemCount();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            // Header and footer rows are never bound.
            return;
        }
        position = position - getHeaderCount();
        innerAdapter.onBindViewHolder(holder, position);
    }

    /**
     * 添加 header
     *
     * @param view View
     */
    public void addHeaderView(View view) {
        int position = headerViews.size();
        // The first header gets key 100000 and the second 100001, so insertion order matches keyAt
        // order; no change notification is sent here.
        headerViews.put(position + 100000, view);
    }

}
