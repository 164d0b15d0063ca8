/*
 * Forwards item clicks from the result ListView, where SearchFragment.initView installs it, to
 * onResultItemClick, which looks up the item, clears the query and calls the subclass's
 * onResultSelected.
 */
package com.dalbenix.smartkeyphone.ui.search;

import android.view.View;
import android.widget.AdapterView;

final class ResultItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchFragment fragment;

    private ResultItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    public static AdapterView.OnItemClickListener create(SearchFragment fragment) {
        return new ResultItemClickListener(fragment);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.fragment.onResultItemClick(parent, view, position, id);
    }
}
