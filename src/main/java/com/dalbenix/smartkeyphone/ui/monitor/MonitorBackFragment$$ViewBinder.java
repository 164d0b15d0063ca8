/*
 * Binds the playback screen's nine view fields from their layout ids and attaches debounced click
 * handlers to the play and full-screen buttons. bind fills every field, and unbind clears the same
 * fields again.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingView;
import com.dalbenix.smartkeyphone.widget.VideoBackSeekBar;

public class MonitorBackFragment$$ViewBinder<T extends MonitorBackFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView/castView pair looks up the view by id and casts it to the field's type.
   * The quoted description names the field in the error raised when the view is absent or has the
   * wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (AppTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.fl_video_window, "field 'flVideoWindow'");
    target.flVideoWindow = (FrameLayout) finder.castView(view, R.id.fl_video_window, "field 'flVideoWindow'");
    // This view backs both a field and the onClick handler, so it is cast for the field and also
    // given a click listener.
    view = (View) finder.findRequiredView(source, R.id.btn_video_play, "field 'btnVideoPlay' and method 'onClick'");
    target.btnVideoPlay = (ImageView) finder.castView(view, R.id.btn_video_play, "field 'btnVideoPlay'");
    // A DebouncingOnClickListener drops rapid repeat taps before they reach target.onClick. This
    // keeps a double tap from toggling play and pause twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_video_start_time, "field 'tvVideoStartTime'");
    target.tvVideoStartTime = (TextView) finder.castView(view, R.id.tv_video_start_time, "field 'tvVideoStartTime'");
    view = (View) finder.findRequiredView(source, R.id.sb_video_back, "field 'sbVideoBack'");
    target.sbVideoBack = (VideoBackSeekBar) finder.castView(view, R.id.sb_video_back, "field 'sbVideoBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_video_end_time, "field 'tvVideoEndTime'");
    target.tvVideoEndTime = (TextView) finder.castView(view, R.id.tv_video_end_time, "field 'tvVideoEndTime'");
    view = (View) finder.findRequiredView(source, R.id.btn_video_full_screen, "field 'btnVideoFullScreen' and method 'onClick'");
    target.btnVideoFullScreen = (ImageView) finder.castView(view, R.id.btn_video_full_screen, "field 'btnVideoFullScreen'");
    // The full-screen button goes to the same onClick as the play button; onClick tells the two
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_video_window, "field 'rlVideoWindow'");
    target.rlVideoWindow = (RelativeLayout) finder.castView(view, R.id.rl_video_window, "field 'rlVideoWindow'");
    view = (View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, R.id.loading_view, "field 'loadingView'");
  }

  /**
   * Nulls each field bound above, so the fragment keeps no views after its view is destroyed.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.flVideoWindow = null;
    target.btnVideoPlay = null;
    target.tvVideoStartTime = null;
    target.sbVideoBack = null;
    target.tvVideoEndTime = null;
    target.btnVideoFullScreen = null;
    target.rlVideoWindow = null;
    target.loadingView = null;
  }
}
