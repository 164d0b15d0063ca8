/*
 * Adapter item-click listener for search results that forwards the clicked view and adapter
 * position to the search fragment's onResultItemClick.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

final class SearchResultItemClickListener implements ListAdapter2.OnItemClickListener {
    private final EZMonitorSearchFragment fragment;

    private SearchResultItemClickListener(final EZMonitorSearchFragment fragment) {
        this.fragment = fragment;
    }

    public static ListAdapter2.OnItemClickListener create(final EZMonitorSearchFragment fragment) {
        return new SearchResultItemClickListener(fragment);
    }

    @Override
    public void onItemClick(final View view, final int position) {
        // The position is not checked here, so mapping it to a result is left to the fragment.
        fragment.onResultItemClick(view, position);
    }
}
