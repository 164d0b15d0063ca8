/*
 * Binds a KeyFragment's views to its fields and sends clicks from eight views to its one onClick
 * method. bind looks up each view by resource id from source through the Finder and casts it to
 * the field's type. For click targets it also attaches a debouncing listener that calls
 * target.onClick with the clicked view. unbind later clears the sixteen fields that bind assigned
 * but leaves the listeners on the views.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.dalbenix.smartkeyphone.widget.InfiniteCycleViewPager.HorizontalInfiniteCycleViewPager;
import com.dalbenix.smartkeyphone.widget.marqueelayout.MarqueeLayout;

/**
 * The type parameter lets this binder serve KeyFragment or any subclass, whose inherited fields it
 * fills.
 */
public class KeyFragment$$ViewBinder<T extends KeyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here, and the quoted
   * description names the field or method in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view found just
    // before it.
    View view;
    // The id and the field name differ here (help_way vs llKeyHelp); the description string
    // follows the field.
    view = finder.findRequiredView(source, R.id.ll_key_help_way, "field 'llKeyHelp'");
    target.llKeyHelp = finder.castView(view, R.id.ll_key_help_way, "field 'llKeyHelp'");
    view = finder.findRequiredView(source, R.id.ll_key_help_video, "field 'llKeyHelpVideo'");
    target.llKeyHelpVideo = finder.castView(view, R.id.ll_key_help_video, "field 'llKeyHelpVideo'");
    view = finder.findRequiredView(source, R.id.lv_help_video, "field 'lvHelpVideo'");
    target.lvHelpVideo = finder.castView(view, R.id.lv_help_video, "field 'lvHelpVideo'");
    view = finder.findRequiredView(source, R.id.ll_key_content, "field 'llKeyContent'");
    target.llKeyContent = finder.castView(view, R.id.ll_key_content, "field 'llKeyContent'");
    // This description names both the field and the onClick method, because the same view serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.tv_my_community, "field 'tvMyCommunity' and method 'onClick'");
    target.tvMyCommunity = finder.castView(view, R.id.tv_my_community, "field 'tvMyCommunity'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // re-enabled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every click target passes itself to the same onClick, so that method must branch on the
        // view's id to tell the eight sources apart.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.iv_gate_content_bg, "field 'ivGateContentBg'");
    target.ivGateContentBg = finder.castView(view, R.id.iv_gate_content_bg, "field 'ivGateContentBg'");
    view = finder.findRequiredView(source, R.id.iv_update_gate_bg, "field 'ivUpdateGateBg' and method 'onClick'");
    target.ivUpdateGateBg = finder.castView(view, R.id.iv_update_gate_bg, "field 'ivUpdateGateBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vpMyKey takes the infinite cycle pager type from the field, through the generic cast.
    view = finder.findRequiredView(source, R.id.vp_my_key, "field 'vpMyKey'");
    target.vpMyKey = finder.castView(view, R.id.vp_my_key, "field 'vpMyKey'");
    view = finder.findRequiredView(source, R.id.tv_gate_name, "field 'tvGateName'");
    target.tvGateName = finder.castView(view, R.id.tv_gate_name, "field 'tvGateName'");
    view = finder.findRequiredView(source, R.id.iv_shake_open_door, "field 'ivShakeOpenDoor' and method 'onClick'");
    target.ivShakeOpenDoor = finder.castView(view, R.id.iv_shake_open_door, "field 'ivShakeOpenDoor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_index_menu, "field 'rvIndexMenu'");
    target.rvIndexMenu = finder.castView(view, R.id.rv_index_menu, "field 'rvIndexMenu'");
    view = finder.findRequiredView(source, R.id.rv_index_hot, "field 'rvIndexHot'");
    target.rvIndexHot = finder.castView(view, R.id.rv_index_hot, "field 'rvIndexHot'");
    view = finder.findRequiredView(source, R.id.rv_index_advertise, "field 'rvIndexAdvertise'");
    target.rvIndexAdvertise = finder.castView(view, R.id.rv_index_advertise, "field 'rvIndexAdvertise'");
    view = finder.findRequiredView(source, R.id.rv_new_notice, "field 'rvNewNotice'");
    target.rvNewNotice = finder.castView(view, R.id.rv_new_notice, "field 'rvNewNotice'");
    view = finder.findRequiredView(source, R.id.tv_key_none_tip, "field 'tvKeyNoneTip'");
    target.tvKeyNoneTip = finder.castView(view, R.id.tv_key_none_tip, "field 'tvKeyNoneTip'");
    // From here on, views bind only to onClick and are not kept in fields, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.iv_title_bar_sign, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_key_help_video_apply, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_close_key_help, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_go_apply_key, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last required lookup is the notice "more" view; any id added above it must also exist in
    // the layout.
    view = finder.findRequiredView(source, R.id.tv_notice_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the fragment's references to the views after its view is gone, and
   * any later field access then sees null.
   */
  @Override public void unbind(T target) {
    target.llKeyHelp = null;
    target.llKeyHelpVideo = null;
    target.lvHelpVideo = null;
    target.llKeyContent = null;
    target.tvMyCommunity = null;
    target.prLayout = null;
    target.ivGateContentBg = null;
    target.ivUpdateGateBg = null;
    target.vpMyKey = null;
    target.tvGateName = null;
    target.ivShakeOpenDoor = null;
    target.rvIndexMenu = null;
    target.rvIndexHot = null;
    target.rvIndexAdvertise = null;
    target.rvNewNotice = null;
    // The click listeners attached in bind are not removed here, so they still hold target until
    // the views themselves are released.
    target.tvKeyNoneTip = null;
  }
}
