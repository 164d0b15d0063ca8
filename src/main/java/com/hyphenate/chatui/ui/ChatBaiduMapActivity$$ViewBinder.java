/*
 * Connects ChatBaiduMapActivity's annotated fields and its click handler to the inflated layout
 * through ButterKnife. bind looks up each view by id and casts it into the target's field. It
 * gives the four tab views and the search bar click listeners that all forward to the single
 * onClick, which tells them apart by view id. unbind sets the six fields back to null.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.baidu.mapapi.map.MapView;
import com.hyphenate.easeui.widget.EaseChatMapTabView;
import com.renvafen.widget.AppTitleBar;

public class ChatBaiduMapActivity$$ViewBinder<T extends ChatBaiduMapActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so every one of these views must exist in the activity's layout.
        target.titleBar = (AppTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.mMapView = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.bd_map_view, "field 'mMapView'"), R.id.bd_map_view, "field 'mMapView'");
        View view2 = (View) finder.findRequiredView(source, R.id.tab_map_all, "field 'tabMapAll' and method 'onClick'");
        target.tabMapAll = (EaseChatMapTabView) finder.castView(view2, R.id.tab_map_all, "field 'tabMapAll'");
        // DebouncingOnClickListener drops further clicks until the reset it posts to the main
        // thread has run, so a quick double tap on a tab starts one search rather than two.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = (View) finder.findRequiredView(source, R.id.tab_map_office, "field 'tabMapOffice' and method 'onClick'");
        target.tabMapOffice = (EaseChatMapTabView) finder.castView(view4, R.id.tab_map_office, "field 'tabMapOffice'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = (View) finder.findRequiredView(source, R.id.tab_map_community, "field 'tabMapCommunity' and method 'onClick'");
        target.tabMapCommunity = (EaseChatMapTabView) finder.castView(view3, R.id.tab_map_community, "field 'tabMapCommunity'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view = (View) finder.findRequiredView(source, R.id.tab_map_business, "field 'tabMapBusiness' and method 'onClick'");
        target.tabMapBusiness = (EaseChatMapTabView) finder.castView(view, R.id.tab_map_business, "field 'tabMapBusiness'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        {
            // The search bar is bound only for its click, so it has no field and unbind has
            // nothing to clear for it.
            View view1 = (View) finder.findRequiredView(source, R.id.rl_search_bar, "method 'onClick'");
            view1.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners stay on the views and still reach
        // the target through their closures.
        target.titleBar = null;
        target.mMapView = null;
        target.tabMapAll = null;
        target.tabMapOffice = null;
        target.tabMapCommunity = null;
        target.tabMapBusiness = null;
    }
}
