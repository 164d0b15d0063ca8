/*
 * Binds the title bar, tab strip and pager of the activities screen by resource id from the
 * source, failing with the field name when a view is missing. unbind sets all three fields back to
 * null.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class MyActiveFragment$$ViewBinder<T extends MyActiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tab_my_active, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tab_my_active, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.vp_my_active, "field 'vpMyActive'");
    target.vpMyActive = finder.castView(view, R.id.vp_my_active, "field 'vpMyActive'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.mTab = null;
    target.vpMyActive = null;
  }
}
