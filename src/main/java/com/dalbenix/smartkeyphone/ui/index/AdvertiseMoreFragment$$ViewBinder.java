/*
 * ButterKnife binder that assigns AdvertiseMoreFragment's title bar, tab layout and view pager
 * from the layout and clears them on unbind. A missing id makes findRequiredView fail, naming the
 * field.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class AdvertiseMoreFragment$$ViewBinder<T extends AdvertiseMoreFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.mTab = finder.castView((View) finder.findRequiredView(source, R.id.tab_advertise, "field 'mTab'"), R.id.tab_advertise, "field 'mTab'");
        target.vpIndexAdvertise = finder.castView((View) finder.findRequiredView(source, R.id.vp_index_advertise, "field 'vpIndexAdvertise'"), R.id.vp_index_advertise, "field 'vpIndexAdvertise'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.mTab = null;
        target.vpIndexAdvertise = null;
    }
}
