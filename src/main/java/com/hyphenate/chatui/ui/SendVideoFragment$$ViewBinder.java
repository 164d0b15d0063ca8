/*
 * Wires the fragment's title bar and video grid to their layout views by id, and sets both fields
 * back to null on unbind so the fragment drops them once its view is gone.
 */
package com.hyphenate.chatui.ui;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class SendVideoFragment$$ViewBinder<T extends SendVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // source layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.gv_send_video, "field 'gvSendVideo'");
    target.gvSendVideo = finder.castView(view, R.id.gv_send_video, "field 'gvSendVideo'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.gvSendVideo = null;
  }
}
