/*
 * Connects the blacklist page's title bar, loading view and list fields to the views with ids
 * title_bar, fl_loading_data and lv_group_blacklist through ButterKnife's Finder, naming the field
 * for the report when a required view is missing. unbind sets all three back to null, which is why
 * the fragment checks flLoadingData for null before touching it.
 */
package com.hyphenate.chatui.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;

public class GroupBlacklistFragment$$ViewBinder<T extends GroupBlacklistFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.titleBar = (AppTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.flLoadingData = (LoadingDataView) finder.castView((View) finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'"), R.id.fl_loading_data, "field 'flLoadingData'");
        target.lvGroupBlacklist = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_group_blacklist, "field 'lvGroupBlacklist'"), R.id.lv_group_blacklist, "field 'lvGroupBlacklist'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.flLoadingData = null;
        target.lvGroupBlacklist = null;
    }
}
