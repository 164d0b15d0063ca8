/*
 * Connects SystemSettingFragment's annotated fields and its single click handler to the views of
 * an inflated layout. bind looks up each view by resource id from source through the Finder and
 * casts it into the matching field of target. For the clickable rows it installs a debouncing
 * listener that forwards to target.onClick, which tells the rows apart by view id. unbind later
 * clears the same fields, so bind must run before any field is read, and unbind once the views are
 * destroyed.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.renvafen.widget.AppTitleBar;

/**
 * T is bounded by the fragment type so the binder can write its fields directly from the same
 * package; those fields therefore must not be private.
 */
public class SystemSettingFragment$$ViewBinder<T extends com.dalbenix.smartkeyphone.ui.system.SystemSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener set right after a lookup attaches to
    // the view that lookup just returned.
    View view;
    // findRequiredView throws with the quoted description when the id is absent from source, and
    // castView does the same when the view has the wrong type. A layout change that drops or
    // retypes one of these views therefore fails at bind time rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.switch_notification, "field 'notifySwitch'");
    target.notifySwitch = finder.castView(view, R.id.switch_notification, "field 'notifySwitch'");
    view = finder.findRequiredView(source, R.id.switch_notification_go_home, "field 'notifyGoHomeSwitch'");
    target.notifyGoHomeSwitch = finder.castView(view, R.id.switch_notification_go_home, "field 'notifyGoHomeSwitch'");
    view = finder.findRequiredView(source, R.id.switch_sound, "field 'soundSwitch'");
    target.soundSwitch = finder.castView(view, R.id.switch_sound, "field 'soundSwitch'");
    // The sound row is both stored in a field, because the fragment hides and shows it together
    // with the notification switch, and wired to onClick; the description names both uses for the
    // error message.
    view = finder.findRequiredView(source, R.id.rl_switch_sound, "field 'rl_switch_sound' and method 'onClick'");
    target.rl_switch_sound = finder.castView(view, R.id.rl_switch_sound, "field 'rl_switch_sound'");
    // DebouncingOnClickListener ignores clicks that follow too closely on one already being
    // handled, so a burst of taps flips a switch once; doClick passes the row itself, whose id
    // onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_vibrate, "field 'vibrateSwitch'");
    target.vibrateSwitch = finder.castView(view, R.id.switch_vibrate, "field 'vibrateSwitch'");
    // Same double role as the sound row: the field lets the fragment change this row's visibility.
    view = finder.findRequiredView(source, R.id.rl_switch_vibrate, "field 'rl_switch_vibrate' and method 'onClick'");
    target.rl_switch_vibrate = finder.castView(view, R.id.rl_switch_vibrate, "field 'rl_switch_vibrate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_speaker, "field 'speakerSwitch'");
    target.speakerSwitch = finder.castView(view, R.id.switch_speaker, "field 'speakerSwitch'");
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'tvCacheSize'");
    view = finder.findRequiredView(source, R.id.switch_delete_msg_when_exit_group, "field 'switch_delete_msg_when_exit_group'");
    target.switch_delete_msg_when_exit_group = finder.castView(view, R.id.switch_delete_msg_when_exit_group, "field 'switch_delete_msg_when_exit_group'");
    view = finder.findRequiredView(source, R.id.switch_auto_accept_group_invitation, "field 'switch_auto_accept_group_invitation'");
    target.switch_auto_accept_group_invitation = finder.castView(view, R.id.switch_auto_accept_group_invitation, "field 'switch_auto_accept_group_invitation'");
    view = finder.findRequiredView(source, R.id.switch_adaptive_video_encode, "field 'switch_adaptive_video_encode'");
    target.switch_adaptive_video_encode = finder.castView(view, R.id.switch_adaptive_video_encode, "field 'switch_adaptive_video_encode'");
    view = finder.findRequiredView(source, R.id.switch_offline_call_push, "field 'switch_offline_call_push'");
    target.switch_offline_call_push = finder.castView(view, R.id.switch_offline_call_push, "field 'switch_offline_call_push'");
    view = finder.findRequiredView(source, R.id.switch_shake_open_door, "field 'switchShakeOpenDoor'");
    target.switchShakeOpenDoor = finder.castView(view, R.id.switch_shake_open_door, "field 'switchShakeOpenDoor'");
    view = finder.findRequiredView(source, R.id.sb_shake_unlock, "field 'sbShakeUnlock'");
    target.sbShakeUnlock = finder.castView(view, R.id.sb_shake_unlock, "field 'sbShakeUnlock'");
    // From here on the rows are only click sources: no field receives them, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.rl_switch_notification, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_switch_notification_go_home, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_switch_speaker, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_switch_delete_msg_when_exit_group, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_switch_auto_accept_group_invitation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_switch_adaptive_video_encode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_switch_offline_call_push, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The blacklist, cache, chat record and wake service entries go to the same onClick, where
    // they open a page or run an action instead of flipping a switch.
    view = finder.findRequiredView(source, R.id.ll_black_list, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clear_cache, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_switch_shake_open_door, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clear_chat_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_set_wake_service, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned, so the fragment holds no view references after its
   * views are gone; the click listeners set on the views are left in place.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.notifySwitch = null;
    target.notifyGoHomeSwitch = null;
    target.soundSwitch = null;
    target.rl_switch_sound = null;
    target.vibrateSwitch = null;
    target.rl_switch_vibrate = null;
    target.speakerSwitch = null;
    target.tvCacheSize = null;
    target.switch_delete_msg_when_exit_group = null;
    target.switch_auto_accept_group_invitation = null;
    target.switch_adaptive_video_encode = null;
    target.switch_offline_call_push = null;
    target.switchShakeOpenDoor = null;
    target.sbShakeUnlock = null;
  }
}
