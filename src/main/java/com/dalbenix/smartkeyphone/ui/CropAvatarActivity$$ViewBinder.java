/*
 * ButterKnife binder for CropAvatarActivity. bind looks up the crop view and frame into the
 * activity's fields and sends clicks on both the cancel and OK buttons to target.onClick; unbind
 * sets the two fields back to null.
 */
package com.dalbenix.smartkeyphone.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class CropAvatarActivity$$ViewBinder<T extends com.dalbenix.smartkeyphone.ui.CropAvatarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.uv_user_avatar, "field 'mUCropView'");
    target.mUCropView = finder.castView(view, R.id.uv_user_avatar, "field 'mUCropView'");
    view = finder.findRequiredView(source, R.id.fl_crop_frame, "field 'flCropFrame'");
    target.flCropFrame = finder.castView(view, R.id.fl_crop_frame, "field 'flCropFrame'");
    view = finder.findRequiredView(source, R.id.tv_crop_cancel, "method 'onClick'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_crop_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mUCropView = null;
    target.flCropFrame = null;
  }
}
