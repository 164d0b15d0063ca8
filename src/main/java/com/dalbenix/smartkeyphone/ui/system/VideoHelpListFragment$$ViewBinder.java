/*
 * Binds VideoHelpListFragment: the ListView goes to lvHelpVideo, and the apply icon, which has no
 * field, only gets a debounced listener calling the fragment's onClick. unbind clears the one
 * field.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class VideoHelpListFragment$$ViewBinder<T extends VideoHelpListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_help_video, "field 'lvHelpVideo'");
    target.lvHelpVideo = finder.<ListView>castView(view, R.id.lv_help_video, "field 'lvHelpVideo'");
    // The lookup still requires the icon, so a source without iv_key_help_video_apply fails to
    // bind.
    view = finder.findRequiredView(source, R.id.iv_key_help_video_apply, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lvHelpVideo = null;
  }
}
