/*
 * Connects GenerateGesturePwdFragment's five view fields to their views by id when bound, and
 * nulls them again on unbind. No click handlers are attached here, so the fragment sets its
 * title-bar listeners itself in initView.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.widget.gesturePwd.widget.LockIndicator;

public class GenerateGesturePwdFragment$$ViewBinder<T extends GenerateGesturePwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is required: a missing id throws at bind time with the quoted field name, and
    // castView checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lock_indicator, "field 'mLockIndicator'");
    target.mLockIndicator = finder.castView(view, R.id.lock_indicator, "field 'mLockIndicator'");
    view = finder.findRequiredView(source, R.id.text_tip, "field 'mTextTip'");
    target.mTextTip = finder.castView(view, R.id.text_tip, "field 'mTextTip'");
    view = finder.findRequiredView(source, R.id.gesture_tip_layout, "field 'gestureTipLayout'");
    target.gestureTipLayout = finder.castView(view, R.id.gesture_tip_layout, "field 'gestureTipLayout'");
    view = finder.findRequiredView(source, R.id.gesture_container, "field 'mGestureContainer'");
    target.mGestureContainer = finder.castView(view, R.id.gesture_container, "field 'mGestureContainer'");
  }

  @Override
  public void unbind(T target) {
    // Once the fields are cleared after onDestroyView, the fragment must not touch these views
    // until bind runs again.
    target.titleBar = null;
    target.mLockIndicator = null;
    target.mTextTip = null;
    target.gestureTipLayout = null;
    target.mGestureContainer = null;
  }
}
