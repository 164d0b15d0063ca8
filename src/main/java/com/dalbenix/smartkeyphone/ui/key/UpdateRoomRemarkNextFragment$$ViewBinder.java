/*
 * Wires the remark screen's views into UpdateRoomRemarkNextFragment. bind finds the title bar and
 * remark field by id, stores them on the target, and hooks the submit button to target.onClick().
 * unbind clears the two fields once the view is gone.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

@SuppressWarnings("unchecked")
public class UpdateRoomRemarkNextFragment$$ViewBinder<T extends UpdateRoomRemarkNextFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_room_remark, "field 'etRoomRemark'");
    target.etRoomRemark = finder.castView(view, R.id.et_room_remark, "field 'etRoomRemark'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener ignores taps that follow too closely on an accepted
    // one, which limits duplicate submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etRoomRemark = null;
  }
}
