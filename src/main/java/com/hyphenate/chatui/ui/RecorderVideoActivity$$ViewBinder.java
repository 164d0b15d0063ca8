/*
 * Generated ButterKnife binder for the video-recording screen. It assigns the title bar, video
 * view, chronometer and three buttons from the layout by id, and each lookup is required to exist.
 * The switch, start and stop views also get click listeners that forward to the activity's single
 * onClick, which picks an action by view id.
 */
package com.hyphenate.chatui.ui;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class RecorderVideoActivity$$ViewBinder<T extends RecorderVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.mVideoView, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.mVideoView, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.switch_btn, "field 'btn_switch' and method 'onClick'");
    target.btn_switch = finder.castView(view, R.id.switch_btn, "field 'btn_switch'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a double tap cannot start or stop recording twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.ttlock.bl.sdk.R.id.chronometer, "field 'chronometer'");
    target.chronometer = finder.castView(view, com.ttlock.bl.sdk.R.id.chronometer, "field 'chronometer'");
    view = finder.findRequiredView(source, R.id.recorder_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = finder.castView(view, R.id.recorder_start, "field 'btnStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.recorder_stop, "field 'btnStop' and method 'onClick'");
    target.btnStop = finder.castView(view, R.id.recorder_stop, "field 'btnStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls every bound field. The click listeners are left attached to the views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.mVideoView = null;
    target.btn_switch = null;
    target.chronometer = null;
    target.btnStart = null;
    target.btnStop = null;
  }
}
