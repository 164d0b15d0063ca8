/*
 * Binds MyShippingListFragment's title bar, tab layout and pager from its layout, failing through
 * findRequiredView if any of the three ids is missing, and nulls the same three fields in unbind
 * when the fragment's view is destroyed.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class MyShippingListFragment$$ViewBinder<T extends MyShippingListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        // The description names the field mTab, not the id, so a missing-view error points at
        // mTab.
        view = finder.findRequiredView(source, R.id.tab_my_shipping, "field 'mTab'");
        target.mTab = finder.castView(view, R.id.tab_my_shipping, "field 'mTab'");
        view = finder.findRequiredView(source, R.id.vp_my_shipping, "field 'vpMyShipping'");
        target.vpMyShipping = finder.castView(view, R.id.vp_my_shipping, "field 'vpMyShipping'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.mTab = null;
        target.vpMyShipping = null;
    }
}
