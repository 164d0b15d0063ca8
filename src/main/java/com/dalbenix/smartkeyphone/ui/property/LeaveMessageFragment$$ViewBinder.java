/*
 * Binds the five views that LeaveMessageFragment marks with @Bind. bind looks each one up by id in
 * the source, casts it to the field's type and assigns it on the target, and unbind nulls the same
 * fields. If a view is missing or has the wrong type, findRequiredView or castView throws and
 * names the field in the message.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class LeaveMessageFragment$$ViewBinder<T extends LeaveMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (AppTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_leave_message, "field 'etLeaveMessage'");
    target.etLeaveMessage = (EditText) finder.castView(view, R.id.et_leave_message, "field 'etLeaveMessage'");
    view = finder.findRequiredView(source, R.id.rv_select_photo, "field 'rvSelectPhoto'");
    target.rvSelectPhoto = (RecyclerView) finder.castView(view, R.id.rv_select_photo, "field 'rvSelectPhoto'");
    view = finder.findRequiredView(source, R.id.rg_leave_message_type, "field 'rgLeaveMessageType'");
    target.rgLeaveMessageType = (RadioGroup) finder.castView(view, R.id.rg_leave_message_type,
        "field 'rgLeaveMessageType'");
    view = finder.findRequiredView(source, R.id.sv_leave_message, "field 'svLeaveMessage'");
    target.svLeaveMessage = (ScrollView) finder.castView(view, R.id.sv_leave_message, "field 'svLeaveMessage'");
  }

  /**
   * Runs from LeaveMessageFragment.onDestroyView, which reads etLeaveMessage for the draft before
   * unbinding because the field is null afterwards.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.etLeaveMessage = null;
    target.rvSelectPhoto = null;
    target.rgLeaveMessageType = null;
    target.svLeaveMessage = null;
  }
}
