/*
 * Forwards each click to the held AreaServiceContentFragment's showCallDialog with the clicked
 * view; the private constructor leaves create as the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.view.View;

/**
 * 区域服务 -- 内容
 */
final class AreaServiceContentClickListener implements View.OnClickListener {
  private final AreaServiceContentFragment fragment;

  private AreaServiceContentClickListener(AreaServiceContentFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(AreaServiceContentFragment fragment) {
    return new AreaServiceContentClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.showCallDialog(v);
  }
}
