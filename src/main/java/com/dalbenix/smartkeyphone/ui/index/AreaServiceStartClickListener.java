/*
 * Forwards each click to the held AreaServiceFragment's showCallDialog with the clicked view;
 * instances come only from create, as the constructor is private.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.view.View;

/**
 * 区域服务
 */
final class AreaServiceStartClickListener implements View.OnClickListener {
  private final AreaServiceFragment fragment;

  private AreaServiceStartClickListener(AreaServiceFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(AreaServiceFragment fragment) {
    return new AreaServiceStartClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.showCallDialog(v);
  }
}
