/*
 * Forwards each click to the held AreaServiceFragment's callProperty with the clicked view;
 * instances come only from create, since the constructor is private.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.view.View;

/**
 * 区域服务
 */
final class AreaServiceClickListener implements View.OnClickListener {
  private final AreaServiceFragment fragment;

  private AreaServiceClickListener(AreaServiceFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(AreaServiceFragment fragment) {
    return new AreaServiceClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.callProperty(v);
  }
}
