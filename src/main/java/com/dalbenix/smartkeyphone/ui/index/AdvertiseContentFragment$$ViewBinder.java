/*
 * ButterKnife binder that fills AdvertiseContentFragment's three @Bind view fields from the
 * inflated layout and clears them again on unbind. findRequiredView fails if the layout lacks one
 * of the ids, naming the field in its message.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class AdvertiseContentFragment$$ViewBinder<T extends AdvertiseContentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.rvAdvertiseMore = finder.castView((View) finder.findRequiredView(source, R.id.rv_advertise_more, "field 'rvAdvertiseMore'"), R.id.rv_advertise_more, "field 'rvAdvertiseMore'");
        target.prLayout = finder.castView((View) finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'"), R.id.pr_layout, "field 'prLayout'");
        target.flLoadingData = finder.castView((View) finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'"), R.id.fl_loading_data, "field 'flLoadingData'");
    }

    @Override
    public void unbind(T target) {
        target.rvAdvertiseMore = null;
        target.prLayout = null;
        target.flLoadingData = null;
    }
}
