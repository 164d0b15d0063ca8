/*
 * Connects the add-group screen's widgets to its fields. bind stores the title bar, the name
 * input, the clear icon and the submit button. The clear icon and the submit button also get a
 * click listener, and both forward to the fragment's single onClick, which tells them apart by
 * view id. unbind clears all four fields.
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

public class EZGroupAddFragment$$ViewBinder<T extends EZGroupAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_group_name, "field 'etGroupName'");
    target.etGroupName = finder.castView(view, R.id.et_group_name, "field 'etGroupName'");
    // This view fills a field and also takes a click, so the description names both; the view is
    // cast for the field and then given the listener.
    view = finder.findRequiredView(source, R.id.iv_input_delete, "field 'ivInputDelete' and method 'onClick'");
    target.ivInputDelete = finder.castView(view, R.id.iv_input_delete, "field 'ivInputDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_monitor_submit, "field 'btnMonitorSubmit' and method 'onClick'");
    target.btnMonitorSubmit = finder.castView(view, R.id.btn_monitor_submit, "field 'btnMonitorSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the listeners stay attached to views that go away with
   * the fragment's view.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.etGroupName = null;
    target.ivInputDelete = null;
    target.btnMonitorSubmit = null;
  }
}
