/*
 * Connects GesturePwdFragment's views by id and routes taps on the switch row and on the
 * change-password row to the fragment's onClick, which tells them apart by view id. unbind nulls
 * all five fields again.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.DividerLine;

public class GesturePwdFragment$$ViewBinder<T extends GesturePwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.switch_gesture_pwd, "field 'switchGesturePwd'");
    target.switchGesturePwd = finder.castView(view, R.id.switch_gesture_pwd, "field 'switchGesturePwd'");
    // This view is both stored in a field and given a click listener, which is why the combined
    // description appears in the error if the id is missing.
    view = finder.findRequiredView(source, R.id.rl_switch_gesture_pwd, "field 'rlSwitchGesturePwd' and method 'onClick'");
    target.rlSwitchGesturePwd = finder.castView(view, R.id.rl_switch_gesture_pwd, "field 'rlSwitchGesturePwd'");
    // The debounced listener delivers a quick double tap once, so the row does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_change_gesture_pwd, "field 'settingChangeGesturePwd' and method 'onClick'");
    target.settingChangeGesturePwd = finder.castView(view, R.id.setting_change_gesture_pwd, "field 'settingChangeGesturePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider is only bound here. refreshSwitchState shows or hides it together with the
    // change-password row.
    view = finder.findRequiredView(source, R.id.dl_line, "field 'dlLine'");
    target.dlLine = finder.castView(view, R.id.dl_line, "field 'dlLine'");
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay on the views; only the field references are cleared.
    target.titleBar = null;
    target.switchGesturePwd = null;
    target.rlSwitchGesturePwd = null;
    target.settingChangeGesturePwd = null;
    target.dlLine = null;
  }
}
