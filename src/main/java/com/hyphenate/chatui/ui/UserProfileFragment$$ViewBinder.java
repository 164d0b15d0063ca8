/*
 * Connects UserProfileFragment's package-private view fields and its onClick method to the views
 * of an inflated layout, following ButterKnife's ViewBinder contract. bind looks up each id in
 * source through the finder, casts the view into the matching field, and attaches a debouncing
 * click listener to eight clickable ids, all forwarding to the target's onClick, which tells them
 * apart by view id. unbind later clears the fifteen fields, but the click listeners stay attached
 * to the views.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class UserProfileFragment$$ViewBinder<T extends UserProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup; findRequiredView fails with the given description when
    // an id is missing from source, so the layout must contain every id listed here.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    // castView converts the found view to the field's declared type, reporting the same id and
    // description if the type does not match.
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUserNickname'");
    target.tvUserNickname = finder.castView(view, R.id.tv_user_nickname, "field 'tvUserNickname'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.iv_user_authenticated, "field 'ivUserAuthenticated'");
    target.ivUserAuthenticated = finder.castView(view, R.id.iv_user_authenticated, "field 'ivUserAuthenticated'");
    // Rows that are both a field and a click target carry one description naming both the field
    // and the method, used if the lookup fails.
    view = finder.findRequiredView(source, R.id.rl_setting_user_remark, "field 'rlSettingUserRemark' and method 'onClick'");
    target.rlSettingUserRemark = finder.castView(view, R.id.rl_setting_user_remark, "field 'rlSettingUserRemark'");
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next main-thread pass, so a quick double tap, even on two different rows, reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_user_location, "field 'tvUserLocation'");
    target.tvUserLocation = finder.castView(view, R.id.tv_user_location, "field 'tvUserLocation'");
    view = finder.findRequiredView(source, R.id.switch_concern_go_home, "field 'switchConcernGoHome'");
    target.switchConcernGoHome = finder.castView(view, R.id.switch_concern_go_home, "field 'switchConcernGoHome'");
    view = finder.findRequiredView(source, R.id.rl_switch_concern_go_home, "field 'rlSwitchConcernGoHome' and method 'onClick'");
    target.rlSwitchConcernGoHome = finder.castView(view, R.id.rl_switch_concern_go_home, "field 'rlSwitchConcernGoHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_notification_go_home, "field 'switchNotificationGoHome'");
    target.switchNotificationGoHome = finder.castView(view, R.id.switch_notification_go_home, "field 'switchNotificationGoHome'");
    view = finder.findRequiredView(source, R.id.rl_switch_notification_go_home, "field 'rlSwitchNotificationGoHome' and method 'onClick'");
    target.rlSwitchNotificationGoHome = finder.castView(view, R.id.rl_switch_notification_go_home, "field 'rlSwitchNotificationGoHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_add_blacklist, "field 'switchAddBlacklist'");
    target.switchAddBlacklist = finder.castView(view, R.id.switch_add_blacklist, "field 'switchAddBlacklist'");
    view = finder.findRequiredView(source, R.id.rl_user_add_blacklist, "field 'rlUserAddBlacklist' and method 'onClick'");
    target.rlUserAddBlacklist = finder.castView(view, R.id.rl_user_add_blacklist, "field 'rlUserAddBlacklist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom_container, "field 'llBottomContainer'");
    target.llBottomContainer = finder.castView(view, R.id.ll_bottom_container, "field 'llBottomContainer'");
    // These four ids have no field; they are looked up only so the click forwarder can be
    // attached.
    view = finder.findRequiredView(source, R.id.bt_voice_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_send_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_report, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_friend_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only nulls the fields so the fragment stops holding the views; the listeners set in bind stay
   * on the views and still reference target.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.ivUserAvatar = null;
    target.tvUserNickname = null;
    target.tvUserName = null;
    target.ivUserAuthenticated = null;
    target.rlSettingUserRemark = null;
    target.tvUserPhone = null;
    target.tvUserLocation = null;
    target.switchConcernGoHome = null;
    target.rlSwitchConcernGoHome = null;
    target.switchNotificationGoHome = null;
    target.rlSwitchNotificationGoHome = null;
    target.switchAddBlacklist = null;
    target.rlUserAddBlacklist = null;
    target.llBottomContainer = null;
  }
}
