/*
 * Connects KeyManageFragment's four @Bind fields to views found in a given source and releases
 * them again. bind finds each required view by resource id through ButterKnife's Finder, casts it
 * to the field's type and assigns it; unbind sets the same four fields back to null.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.key;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.ContextMenuRecyclerView;
import com.renvafen.widget.LoadingDataView;

public class KeyManageFragment$$ViewBinder<T extends KeyManageFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the field in the error the Finder reports when the id is
        // not found in the source.
        target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id
                .title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.rvKeyList = finder.castView((View) finder.findRequiredView(source, R.id
                .rv_key_list, "field 'rvKeyList'"), R.id.rv_key_list, "field 'rvKeyList'");
        target.prLayout = finder.castView((View) finder.findRequiredView(source, R.id
                .pr_layout, "field 'prLayout'"), R.id.pr_layout, "field 'prLayout'");
        target.flLoadingData = finder.castView((View) finder.findRequiredView(source, R.id
                .fl_loading_data, "field 'flLoadingData'"), R.id.fl_loading_data, "field " +
                "'flLoadingData'");
    }

    @Override
    public void unbind(T target) {
        // Runs through ButterKnife.unbind in onDestroyView, after which the fragment's view fields
        // are null until the next bind.
        target.titleBar = null;
        target.rvKeyList = null;
        target.prLayout = null;
        target.flLoadingData = null;
    }
}
