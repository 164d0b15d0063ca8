/*
 * Implements Butter Knife view binding for WelcomeActivity: looks up the guide pager and dot row
 * by id, and clears both references on unbind.
 */
package com.dalbenix.smartkeyphone.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a layout without either id throws during binding.
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'vpGuide'");
    target.vpGuide = finder.<ViewPager>castView(view, R.id.vp_guide, "field 'vpGuide'");
    view = finder.findRequiredView(source, R.id.ll_dot_group, "field 'llDotGroup'");
    target.llDotGroup = finder.<LinearLayout>castView(view, R.id.ll_dot_group, "field 'llDotGroup'");
  }

  @Override public void unbind(T target) {
    target.vpGuide = null;
    target.llDotGroup = null;
  }
}
