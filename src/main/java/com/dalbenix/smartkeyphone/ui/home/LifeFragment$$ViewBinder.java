/*
 * Wires the views of a LifeFragment. bind looks up each required id in the given source, casts the
 * view to the field's type and stores it on the target. For five ids it also installs a click
 * listener that forwards to target.onClick. Four of those clickable views are stored in fields
 * too, while the switch-community row only gets a listener. unbind clears the same fourteen fields
 * that bind sets, so after it runs the fragment's view fields are all null.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T, so the same binder fills the fields and calls onClick for a LifeFragment or any
 * subclass of it.
 */
public class LifeFragment$$ViewBinder<T extends com.dalbenix.smartkeyphone.ui.home.LifeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error that names the quoted field when the id is not found in
    // source. castView then casts the found view to the type of the target field it is assigned
    // to.
    target.tvMyCommunity = finder.castView(finder.findRequiredView(source, com.baideshi.community.R.id.tv_my_community, "field 'tvMyCommunity'"), com.baideshi.community.R.id.tv_my_community, "field 'tvMyCommunity'");
    target.mAppBar = finder.castView(finder.findRequiredView(source, com.baideshi.community.R.id.mAppBar, "field 'mAppBar'"), com.baideshi.community.R.id.mAppBar, "field 'mAppBar'");
    target.vpLifeAdvertise = finder.castView(finder.findRequiredView(source, com.baideshi.community.R.id.vp_life_advertise, "field 'vpLifeAdvertise'"), com.baideshi.community.R.id.vp_life_advertise, "field 'vpLifeAdvertise'");
    target.rlLifeSwitchCommunity = finder.castView(finder.findRequiredView(source, com.baideshi.community.R.id.rl_life_switch_community, "field 'rlLifeSwitchCommunity'"), com.baideshi.community.R.id.rl_life_switch_community, "field 'rlLifeSwitchCommunity'");
    target.dlHeaderView = finder.castView(finder.findRequiredView(source, com.baideshi.community.R.id.dl_header_view, "field 'dlHeaderView'"), com.baideshi.community.R.id.dl_header_view, "field 'dlHeaderView'");
    // view is reused for each id that needs both a field and a listener, so the one found view is
    // stored and then given its click handler.
    View view;
    view = finder.findRequiredView(source, com.baideshi.community.R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onClick'");
    target.ivTitleBarBack = finder.castView(view, com.baideshi.community.R.id.iv_title_bar_back, "field 'ivTitleBarBack'");
    // DebouncingOnClickListener drops rapid repeat clicks. Each accepted click goes to the single
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDotGroup = finder.castView(finder.findRequiredView(source, com.baideshi.community.R.id.ll_dot_group, "field 'llDotGroup'"), com.baideshi.community.R.id.ll_dot_group, "field 'llDotGroup'");
    target.rvAreaQuickService = finder.castView(finder.findRequiredView(source, com.baideshi.community.R.id.rv_area_quick_service, "field 'rvAreaQuickService'"), com.baideshi.community.R.id.rv_area_quick_service, "field 'rvAreaQuickService'");
    target.mTab = finder.castView(finder.findRequiredView(source, com.baideshi.community.R.id.tab_area_service, "field 'mTab'"), com.baideshi.community.R.id.tab_area_service, "field 'mTab'");
    target.vpAreaService = finder.castView(finder.findRequiredView(source, com.baideshi.community.R.id.vp_area_service, "field 'vpAreaService'"), com.baideshi.community.R.id.vp_area_service, "field 'vpAreaService'");
    target.llLifeHomeTop = finder.castView(finder.findRequiredView(source, com.baideshi.community.R.id.ll_life_home_top, "field 'llLifeHomeTop'"), com.baideshi.community.R.id.ll_life_home_top, "field 'llLifeHomeTop'");
    // The three sort labels follow the same steps: find, store in the field, then attach a
    // listener routed to the same onClick.
    view = finder.findRequiredView(source, com.baideshi.community.R.id.tv_shop_sort_default, "field 'tvShopSortDefault' and method 'onClick'");
    target.tvShopSortDefault = finder.castView(view, com.baideshi.community.R.id.tv_shop_sort_default, "field 'tvShopSortDefault'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.baideshi.community.R.id.tv_shop_sort_highest_sales, "field 'tvShopSortHighestSales' and method 'onClick'");
    target.tvShopSortHighestSales = finder.castView(view, com.baideshi.community.R.id.tv_shop_sort_highest_sales, "field 'tvShopSortHighestSales'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.baideshi.community.R.id.tv_shop_sort_nearest_distance, "field 'tvShopSortNearestDistance' and method 'onClick'");
    target.tvShopSortNearestDistance = finder.castView(view, com.baideshi.community.R.id.tv_shop_sort_nearest_distance, "field 'tvShopSortNearestDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id is bound for its click only, so there is no field for it and no matching line in
    // unbind.
    view = finder.findRequiredView(source, com.baideshi.community.R.id.rl_switch_community, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the fragment holds no views once they are gone. The click
   * listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvMyCommunity = null;
    target.mAppBar = null;
    target.vpLifeAdvertise = null;
    target.rlLifeSwitchCommunity = null;
    target.dlHeaderView = null;
    target.ivTitleBarBack = null;
    target.llDotGroup = null;
    target.rvAreaQuickService = null;
    target.mTab = null;
    target.vpAreaService = null;
    target.llLifeHomeTop = null;
    target.tvShopSortDefault = null;
    target.tvShopSortHighestSales = null;
    target.tvShopSortNearestDistance = null;
  }
}
