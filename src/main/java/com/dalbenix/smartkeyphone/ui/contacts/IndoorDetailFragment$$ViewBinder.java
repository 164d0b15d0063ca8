/*
 * Binds the views of IndoorDetailFragment's layout to its fields and sends clicks on four of those
 * views to the fragment's single onClick method. bind looks up each view by id in source, casts it
 * to the field's type and stores it on the target. unbind clears the same seven fields again.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class IndoorDetailFragment$$ViewBinder<T extends IndoorDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the finder's error message if the id is missing
    // from the layout or the view has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.iv_indoor_avatar, "field 'ivIndoorAvatar'");
    target.ivIndoorAvatar = (ImageView) finder.castView(view, R.id.iv_indoor_avatar, "field 'ivIndoorAvatar'");
    view = (View) finder.findRequiredView(source, R.id.tv_indoor_name, "field 'tvIndoorName'");
    target.tvIndoorName = (TextView) finder.castView(view, R.id.tv_indoor_name, "field 'tvIndoorName'");
    view = (View) finder.findRequiredView(source, R.id.rl_indoor_info, "field 'rlIndoorInfo'");
    target.rlIndoorInfo = (RelativeLayout) finder.castView(view, R.id.rl_indoor_info, "field 'rlIndoorInfo'");
    // One lookup serves both the field and the click handler, so the listener is attached to the
    // same view right after the cast.
    view = (View) finder.findRequiredView(source, R.id.bt_add_friend, "field 'btAddFriend' and method 'onClick'");
    target.btAddFriend = (Button) finder.castView(view, R.id.bt_add_friend, "field 'btAddFriend'");
    // The debouncing listener filters rapid repeated clicks. It then passes the view to the
    // target's onClick, which picks the action by view id, so all four buttons share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_send_message, "field 'btSendMessage' and method 'onClick'");
    target.btSendMessage = (Button) finder.castView(view, R.id.bt_send_message, "field 'btSendMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_view_monitor, "field 'tvViewMonitor' and method 'onClick'");
    target.tvViewMonitor = (TextView) finder.castView(view, R.id.tv_view_monitor, "field 'tvViewMonitor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onClick'");
    target.ivTitleBarBack = (ImageView) finder.castView(view, R.id.iv_title_bar_back, "field 'ivTitleBarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listeners set in bind stay on the views.
    target.ivIndoorAvatar = null;
    target.tvIndoorName = null;
    target.rlIndoorInfo = null;
    target.btAddFriend = null;
    target.btSendMessage = null;
    target.tvViewMonitor = null;
    target.ivTitleBarBack = null;
  }
}
