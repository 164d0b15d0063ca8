/*
 * Wires the three views of the blacklist fragment's layout into its fields and clears them again.
 * bind looks up each required view by id in the source and casts it to the field's type. unbind
 * sets the same three fields to null, so the two methods must list the same fields.
 */
package com.hyphenate.chatui.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;

public class BlacklistFragment$$ViewBinder<T extends BlacklistFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.titleBar = (AppTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.flLoadingData = (LoadingDataView) finder.castView((View) finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'"), R.id.fl_loading_data, "field 'flLoadingData'");
        target.lvBlackList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_black_list, "field 'lvBlackList'"), R.id.lv_black_list, "field 'lvBlackList'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.flLoadingData = null;
        target.lvBlackList = null;
    }
}
