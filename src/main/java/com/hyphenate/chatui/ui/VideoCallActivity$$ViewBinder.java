/*
 * Binds each view of the video call layout to its VideoCallActivity field by resource id, and
 * routes clicks on eleven of those views into the activity's single onClick, which tells them
 * apart by view id. bind needs the activity's content view in place, because every lookup is
 * required. unbind clears the field references again once the screen is torn down.
 */
package com.hyphenate.chatui.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.hyphenate.chatui.widget.MyChronometer;
import com.hyphenate.chatui.widget.VideoCallControlView;
import com.hyphenate.media.EMCallSurfaceView;

public class VideoCallActivity$$ViewBinder<T extends VideoCallActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from the source, and castView throws when the
   * view's class does not match the field type. The description string only names the field or
   * method in those error messages. A failure part way through leaves the fields bound before it
   * assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_video_call_control, "field 'flVideoCallControl' and method 'onClick'");
    target.flVideoCallControl = finder.castView(view, R.id.fl_video_call_control, "field 'flVideoCallControl'");
    // The debouncing listener drops a click that arrives while an earlier click from any debounced
    // view is still being handled, so a double tap on answer or hang-up reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_opposite_surface, "field 'svOppositeSurface'");
    target.svOppositeSurface = finder.castView(view, R.id.sv_opposite_surface, "field 'svOppositeSurface'");
    // The local preview is clickable; onClick uses that tap to swap which surface shows which
    // video.
    view = finder.findRequiredView(source, R.id.sv_local_surface, "field 'svLocalSurface' and method 'onClick'");
    target.svLocalSurface = finder.castView(view, R.id.sv_local_surface, "field 'svLocalSurface'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call_dial_avatar, "field 'ivCallDialAvatar'");
    target.ivCallDialAvatar = finder.castView(view, R.id.iv_call_dial_avatar, "field 'ivCallDialAvatar'");
    view = finder.findRequiredView(source, R.id.iv_call_incoming_avatar, "field 'ivCallIncomingAvatar'");
    target.ivCallIncomingAvatar = finder.castView(view, R.id.iv_call_incoming_avatar, "field 'ivCallIncomingAvatar'");
    view = finder.findRequiredView(source, R.id.tv_call_dial_name, "field 'tvCallDialName'");
    target.tvCallDialName = finder.castView(view, R.id.tv_call_dial_name, "field 'tvCallDialName'");
    view = finder.findRequiredView(source, R.id.tv_call_incoming_name, "field 'tvCallIncomingName'");
    target.tvCallIncomingName = finder.castView(view, R.id.tv_call_incoming_name, "field 'tvCallIncomingName'");
    view = finder.findRequiredView(source, R.id.tv_call_state, "field 'tvCallState'");
    target.tvCallState = finder.castView(view, R.id.tv_call_state, "field 'tvCallState'");
    view = finder.findRequiredView(source, R.id.ll_bottom_container, "field 'llBottomContainer'");
    target.llBottomContainer = finder.castView(view, R.id.ll_bottom_container, "field 'llBottomContainer'");
    view = finder.findRequiredView(source, R.id.tv_network_status, "field 'tvNetworkStatus'");
    target.tvNetworkStatus = finder.castView(view, R.id.tv_network_status, "field 'tvNetworkStatus'");
    // This id comes from com.ttlock.bl.sdk.R rather than the app's own R, matching the @Bind on
    // the activity's chronometer field; both must name the same id for the lookup to succeed.
    view = finder.findRequiredView(source, com.ttlock.bl.sdk.R.id.chronometer, "field 'chronometer'");
    target.chronometer = finder.castView(view, com.ttlock.bl.sdk.R.id.chronometer, "field 'chronometer'");
    view = finder.findRequiredView(source, R.id.ll_open_door, "field 'llOpenDoor' and method 'onClick'");
    target.llOpenDoor = finder.castView(view, R.id.ll_open_door, "field 'llOpenDoor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mute_call, "field 'llMuteCall' and method 'onClick'");
    target.llMuteCall = finder.castView(view, R.id.ll_mute_call, "field 'llMuteCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the other buttons, the hide button only reaches onClick, which checks overlay
    // permission before moving the call to the floating window.
    view = finder.findRequiredView(source, R.id.ll_hangup_call_hide, "field 'llHangupCallHide' and method 'onClick'");
    target.llHangupCallHide = finder.castView(view, R.id.ll_hangup_call_hide, "field 'llHangupCallHide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_camera_close, "field 'tvVideoCameraClose'");
    target.tvVideoCameraClose = finder.castView(view, R.id.tv_video_camera_close, "field 'tvVideoCameraClose'");
    view = finder.findRequiredView(source, R.id.ll_video_camera_close, "field 'llVideoCameraClose' and method 'onClick'");
    target.llVideoCameraClose = finder.castView(view, R.id.ll_video_camera_close, "field 'llVideoCameraClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_video_camera_switch, "field 'llVideoCameraSwitch' and method 'onClick'");
    target.llVideoCameraSwitch = finder.castView(view, R.id.ll_video_camera_switch, "field 'llVideoCameraSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_hangup_call, "field 'llHangupCall' and method 'onClick'");
    target.llHangupCall = finder.castView(view, R.id.ll_hangup_call, "field 'llHangupCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_refuse_call, "field 'llRefuseCall' and method 'onClick'");
    target.llRefuseCall = finder.castView(view, R.id.ll_refuse_call, "field 'llRefuseCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_answer_call, "field 'llAnswerCall' and method 'onClick'");
    target.llAnswerCall = finder.castView(view, R.id.ll_answer_call, "field 'llAnswerCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_coming_call, "field 'llComingCall'");
    target.llComingCall = finder.castView(view, R.id.ll_coming_call, "field 'llComingCall'");
    // ll_cancel_call has a click handler but no field, so unbind clears nothing for it and the
    // activity keeps no reference to it.
    view = finder.findRequiredView(source, R.id.ll_cancel_call, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every field that bind set, but the click listeners stay attached to the views
   * themselves. After this runs, the activity's null checks on chronometer and tvNetworkStatus see
   * null.
   */
  @Override public void unbind(T target) {
    target.flVideoCallControl = null;
    target.svOppositeSurface = null;
    target.svLocalSurface = null;
    target.ivCallDialAvatar = null;
    target.ivCallIncomingAvatar = null;
    target.tvCallDialName = null;
    target.tvCallIncomingName = null;
    target.tvCallState = null;
    target.llBottomContainer = null;
    target.tvNetworkStatus = null;
    target.chronometer = null;
    target.llOpenDoor = null;
    target.llMuteCall = null;
    target.llHangupCallHide = null;
    target.tvVideoCameraClose = null;
    target.llVideoCameraClose = null;
    target.llVideoCameraSwitch = null;
    target.llHangupCall = null;
    target.llRefuseCall = null;
    target.llAnswerCall = null;
    target.llComingCall = null;
  }
}
