/*
 * Forwards each click to the held AreaServiceFragment's onBackClick with the clicked view; create
 * is the only entry point because the constructor is private.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.view.View;

/**
 * 区域服务
 */
final class AreaServiceFeeClickListener implements View.OnClickListener {
  private final AreaServiceFragment fragment;

  private AreaServiceFeeClickListener(AreaServiceFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(AreaServiceFragment fragment) {
    return new AreaServiceFeeClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.onBackClick(v);
  }
}
