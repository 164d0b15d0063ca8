/*
 * Binds the views of a MonitorLiveFragment to its fields and routes taps on seven buttons to the
 * fragment's single onClick. bind looks up each id under source, casts it to the field's declared
 * type and, for clickable buttons, attaches a listener that forwards the tapped view to
 * target.onClick. unbind clears every field bind set, so the fragment holds no view references
 * after its view is torn down. The two methods must pair up: a field bound in one has to be
 * cleared in the other.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class MonitorLiveFragment$$ViewBinder<T extends MonitorLiveFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per view creation, before the fragment touches any bound field; each lookup goes
   * through finder so the same code serves an activity or a view as source.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so a missing view stops binding here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rl_video_window, "field 'rlVideoWindow'");
    target.rlVideoWindow = finder.castView(view, R.id.rl_video_window, "field 'rlVideoWindow'");
    view = finder.findRequiredView(source, R.id.fl_video_window, "field 'flVideoWindow'");
    target.flVideoWindow = finder.castView(view, R.id.fl_video_window, "field 'flVideoWindow'");
    view = finder.findRequiredView(source, R.id.btn_live_video_ptz, "field 'btnLiveVideoPtz' and method 'onClick'");
    target.btnLiveVideoPtz = finder.castView(view, R.id.btn_live_video_ptz, "field 'btnLiveVideoPtz'");
    // ButterKnife's debouncing listener drops a second tap that arrives before the first has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_live_video_sound, "field 'btnLiveVideoSound' and method 'onClick'");
    target.btnLiveVideoSound = finder.castView(view, R.id.btn_live_video_sound, "field 'btnLiveVideoSound'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.btn_live_video_quality, "field 'btnLiveVideoQuality' and method 'onClick'");
    target.btnLiveVideoQuality = finder.castView(view, R.id.btn_live_video_quality, "field 'btnLiveVideoQuality'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_live_video_bottom, "field 'llLiveVideoBottom'");
    target.llLiveVideoBottom = finder.castView(view, R.id.ll_live_video_bottom, "field 'llLiveVideoBottom'");
    view = finder.findRequiredView(source, R.id.btn_live_video_full_screen, "field 'btnLiveVideoFullScreen' and method 'onClick'");
    target.btnLiveVideoFullScreen = finder.castView(view, R.id.btn_live_video_full_screen, "field 'btnLiveVideoFullScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_live_video_talk, "field 'btnLiveVideoTalk' and method 'onClick'");
    target.btnLiveVideoTalk = finder.castView(view, R.id.btn_live_video_talk, "field 'btnLiveVideoTalk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_live_video_record, "field 'btnLiveVideoRecord' and method 'onClick'");
    target.btnLiveVideoRecord = finder.castView(view, R.id.btn_live_video_record, "field 'btnLiveVideoRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The screenshot button only gets a click listener and has no field, which is why unbind below
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_live_video_screenshot, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears exactly the eleven fields assigned in bind; the click listeners stay on the views,
   * which are discarded with the view tree.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.rlVideoWindow = null;
    target.flVideoWindow = null;
    target.btnLiveVideoPtz = null;
    target.btnLiveVideoSound = null;
    target.loadingView = null;
    target.btnLiveVideoQuality = null;
    target.llLiveVideoBottom = null;
    target.btnLiveVideoFullScreen = null;
    target.btnLiveVideoTalk = null;
    target.btnLiveVideoRecord = null;
  }
}
