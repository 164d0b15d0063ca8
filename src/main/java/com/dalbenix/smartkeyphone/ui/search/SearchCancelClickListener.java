/*
 * Installed by SearchFragment.initView on the search box's cancel button; each click calls
 * onCancelClick, which sets result code 30 and pops the fragment.
 */
package com.dalbenix.smartkeyphone.ui.search;

import android.view.View;

final class SearchCancelClickListener implements View.OnClickListener {
    private final SearchFragment fragment;

    private SearchCancelClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SearchFragment fragment) {
        return new SearchCancelClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        this.fragment.onCancelClick(v);
    }
}
