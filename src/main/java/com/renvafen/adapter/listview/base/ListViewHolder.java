/*
 * Holder for ListView rows, kept in its row's tag. get reuses the holder of a recycled view, and
 * inflates a new row when there is no view or its tag holds something else.
 */
package com.renvafen.adapter.listview.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;

/**
 * ListView 的 ViewHolder：保存在 convertView 的 tag 里复用，设置方法同 {@link ViewHolderFactory}
 */
public class ListViewHolder extends ViewHolderFactory {

    public ListViewHolder(Context context, View itemView) {
        super(context, itemView);
        // Storing itself in the tag lets get find this holder when the row comes back as
        // convertView.
        itemView.setTag(this);
    }

    public static ListViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null || !(convertView.getTag() instanceof ListViewHolder)) {
            // attachToRoot is false because the ListView adds the row itself.
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new ListViewHolder(context, itemView);
        }
        return (ListViewHolder) convertView.getTag();
    }
}
