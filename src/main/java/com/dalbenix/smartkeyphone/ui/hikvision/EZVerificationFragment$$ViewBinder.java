/*
 * Butter Knife binder for EZVerificationFragment: bind stores the title bar, the code input, its
 * clear button and the submit button on the target. Debounced clicks on the clear and submit
 * buttons go to target.onClick, which tells them apart by view id. Both clickable views are also
 * fields, so each is cast and stored before its listener is attached to the same view. unbind
 * clears the four fields but leaves the listeners on the views.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class EZVerificationFragment$$ViewBinder<T extends EZVerificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (AppTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_device_verification_code, "field 'etDeviceVerificationCode'");
    target.etDeviceVerificationCode = (EditText) finder.castView(view, R.id.et_device_verification_code, "field 'etDeviceVerificationCode'");
    view = finder.findRequiredView(source, R.id.iv_input_delete, "field 'ivInputDelete' and method 'onClick'");
    target.ivInputDelete = (ImageView) finder.castView(view, R.id.iv_input_delete, "field 'ivInputDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_monitor_submit, "field 'btnMonitorSubmit' and method 'onClick'");
    target.btnMonitorSubmit = (Button) finder.castView(view, R.id.btn_monitor_submit, "field 'btnMonitorSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etDeviceVerificationCode = null;
    target.ivInputDelete = null;
    target.btnMonitorSubmit = null;
  }
}
