/*
 * Binds the manual-add screen's title bar, submit button and the serial number and verification
 * code inputs to the fragment's fields. Clicks on the submit button are routed to the fragment's
 * onClick. unbind nulls the same four fields.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class EZManualAddFragment$$ViewBinder<T extends com.dalbenix.smartkeyphone.ui.hikvision.EZManualAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // The same view lookup serves both the field and the click listener, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.btn_monitor_submit, "field 'btnMonitorSubmit' and method 'onClick'");
    target.btnMonitorSubmit = finder.castView(view, R.id.btn_monitor_submit, "field 'btnMonitorSubmit'");
    // DebouncingOnClickListener ignores clicks that follow one another in quick succession, so a
    // double tap does not send the result and pop twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.et_device_serial_number, "field 'etDeviceSerialNumber'");
    target.etDeviceSerialNumber = finder.castView(view, R.id.et_device_serial_number, "field 'etDeviceSerialNumber'");
    view = finder.findRequiredView(source, R.id.et_device_verification_code, "field 'etDeviceVerificationCode'");
    target.etDeviceVerificationCode = finder.castView(view, R.id.et_device_verification_code, "field 'etDeviceVerificationCode'");
  }

  /**
   * Called through ButterKnife.unbind in the fragment's onDestroyView.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.btnMonitorSubmit = null;
    target.etDeviceSerialNumber = null;
    target.etDeviceVerificationCode = null;
  }
}
