/*
 * Forwards item clicks from the history ListView, where SearchFragment.initView installs it,
 * unchanged to the fragment's package-private onHistoryItemClick, which tells the clear footer
 * apart from a history entry.
 */
package com.dalbenix.smartkeyphone.ui.search;

import android.view.View;
import android.widget.AdapterView;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchFragment fragment;

    private HistoryItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    public static AdapterView.OnItemClickListener create(SearchFragment fragment) {
        return new HistoryItemClickListener(fragment);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.fragment.onHistoryItemClick(parent, view, position, id);
    }
}
