/*
 * Runnable that NeighborTopicAdapter posts to a topic's content TextView, so it runs after that
 * view has laid out its text. It then shows the row's "more" view only when the text spans five or
 * more lines.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.widget.TextView;

import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;

import com.baideshi.community.R;


final class LineCountRunnable
        implements Runnable {

    private final ViewHolderFactory holder;
    private final TextView textView;

    private LineCountRunnable(ViewHolderFactory viewHolder, TextView label) {
        holder = viewHolder;
        textView = label;
    }

    public static Runnable create(ViewHolderFactory viewHolder, TextView label) {
        return new LineCountRunnable(viewHolder, label);
    }

    @Override
    public void run() {
        holder.setVisible(R.id.tv_neighbor_topic_more, textView.getLineCount() >= 5);
    }
}
