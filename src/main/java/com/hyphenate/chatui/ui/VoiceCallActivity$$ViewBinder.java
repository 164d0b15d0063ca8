/*
 * Binds VoiceCallActivity's views by resource id and sends clicks on seven of them to the
 * activity's single onClick, which branches on the view id. The bind method looks up each view,
 * casts it to the field's declared type and assigns it straight to the target's field, so those
 * fields cannot be private. The description string given with each lookup names the field or
 * method in the error the finder raises when the id is absent from the layout. The unbind method
 * sets the twelve bound fields back to null.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class VoiceCallActivity$$ViewBinder<T extends VoiceCallActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_call_avatar, "field 'ivCallAvatar'");
    target.ivCallAvatar = finder.castView(view, R.id.iv_call_avatar, "field 'ivCallAvatar'");
    view = finder.findRequiredView(source, R.id.tv_call_name, "field 'tvCallName'");
    target.tvCallName = finder.castView(view, R.id.tv_call_name, "field 'tvCallName'");
    view = finder.findRequiredView(source, R.id.tv_hangup_text, "field 'tvHangupText'");
    target.tvHangupText = finder.castView(view, R.id.tv_hangup_text, "field 'tvHangupText'");
    // The chronometer id comes from a different R class than the app's own, so the layout must use
    // that id for the timer view.
    view = finder.findRequiredView(source, com.ttlock.bl.sdk.R.id.chronometer, "field 'chronometer'");
    target.chronometer = finder.castView(view, com.ttlock.bl.sdk.R.id.chronometer, "field 'chronometer'");
    view = finder.findRequiredView(source, R.id.tv_call_state, "field 'tvCallState'");
    target.tvCallState = finder.castView(view, R.id.tv_call_state, "field 'tvCallState'");
    view = finder.findRequiredView(source, R.id.fl_voice_call_control, "field 'flVoiceCallControl'");
    target.flVoiceCallControl = finder.castView(view, R.id.fl_voice_call_control, "field 'flVoiceCallControl'");
    // This view is both a field and a click target, so the listener is attached to the same view
    // that was just cast and stored.
    view = finder.findRequiredView(source, R.id.ll_hangup_call_hide, "field 'llHangupCallHide' and method 'onClick'");
    target.llHangupCallHide = finder.castView(view, R.id.ll_hangup_call_hide, "field 'llHangupCallHide'");
    // The debouncing listener drops a click that arrives while another debounced click is still
    // being handled, which keeps a double tap from running onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_mute_call, "field 'llMuteCall' and method 'onClick'");
    target.llMuteCall = finder.castView(view, R.id.ll_mute_call, "field 'llMuteCall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_hangup_call, "field 'llHangupCall' and method 'onClick'");
    target.llHangupCall = finder.castView(view, R.id.ll_hangup_call, "field 'llHangupCall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_hands_free_call, "field 'llHandsFreeCall' and method 'onClick'");
    target.llHandsFreeCall = finder.castView(view, R.id.ll_hands_free_call, "field 'llHandsFreeCall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_refuse_call, "field 'llRefuseCall' and method 'onClick'");
    target.llRefuseCall = finder.castView(view, R.id.ll_refuse_call, "field 'llRefuseCall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_answer_call, "field 'llAnswerCall' and method 'onClick'");
    target.llAnswerCall = finder.castView(view, R.id.ll_answer_call, "field 'llAnswerCall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The cancel view is bound only for its click, with no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.ll_cancel_call, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Unbind only nulls the fields; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivCallAvatar = null;
    target.tvCallName = null;
    target.tvHangupText = null;
    target.chronometer = null;
    target.tvCallState = null;
    target.flVoiceCallControl = null;
    target.llHangupCallHide = null;
    target.llMuteCall = null;
    target.llHangupCall = null;
    target.llHandsFreeCall = null;
    target.llRefuseCall = null;
    target.llAnswerCall = null;
  }
}
