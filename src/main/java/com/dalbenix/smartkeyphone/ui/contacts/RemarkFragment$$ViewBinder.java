/*
 * ButterKnife binder for RemarkFragment. bind assigns the title bar and remark input fields by id
 * and wires the submit button to the fragment's onClick; unbind nulls the two fields.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class RemarkFragment$$ViewBinder<T extends RemarkFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.cv_edit_input_remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.cv_edit_input_remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, which limits double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.remark = null;
  }
}
