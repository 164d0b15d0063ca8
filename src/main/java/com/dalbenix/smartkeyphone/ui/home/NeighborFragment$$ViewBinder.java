/*
 * Binds a NeighborFragment to its inflated views. bind looks up each required view by id in the
 * source, casts it to the field's type, stores it on the target, and gives the title bar a click
 * handler that forwards to the fragment's onClick. unbind nulls the same six fields, so the fields
 * can be read only between the two calls.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class NeighborFragment$$ViewBinder<T extends com.dalbenix.smartkeyphone.ui.home.NeighborFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these ids fails here rather than at first use.
    view = (View) finder.findRequiredView(source, R.id.tv_neighbor, "field 'tvNeighbor'");
    target.tvNeighbor = (TextView) finder.castView(view, R.id.tv_neighbor, "field 'tvNeighbor'");
    view = (View) finder.findRequiredView(source, R.id.tab_my_neighbor, "field 'mTab'");
    target.mTab = (TabLayout) finder.castView(view, R.id.tab_my_neighbor, "field 'mTab'");
    view = (View) finder.findRequiredView(source, R.id.vp_neighbor, "field 'vpNeighbor'");
    target.vpNeighbor = (ViewPager) finder.castView(view, R.id.vp_neighbor, "field 'vpNeighbor'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_community, "field 'tvMyCommunity'");
    target.tvMyCommunity = (TextView) finder.castView(view, R.id.tv_my_community, "field 'tvMyCommunity'");
    // This view is both stored and made clickable; the debouncing listener ignores a second tap
    // that arrives before the first has been handled.
    view = (View) finder.findRequiredView(source, R.id.ll_neighbor_title_bar, "field 'llNeighborTitleBar' and method 'onClick'");
    target.llNeighborTitleBar = (LinearLayout) finder.castView(view, R.id.ll_neighbor_title_bar, "field 'llNeighborTitleBar'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClick(view);
          }
        });
    view = (View) finder.findRequiredView(source, R.id.tv_my_location, "field 'tvMyLocation'");
    target.tvMyLocation = (TextView) finder.castView(view, R.id.tv_my_location, "field 'tvMyLocation'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on the view.
    target.tvNeighbor = null;
    target.mTab = null;
    target.vpNeighbor = null;
    target.tvMyCommunity = null;
    target.llNeighborTitleBar = null;
    target.tvMyLocation = null;
  }
}
