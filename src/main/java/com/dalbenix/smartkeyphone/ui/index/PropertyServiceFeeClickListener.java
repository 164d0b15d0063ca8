/*
 * Forwards each click to the held PropertyServiceFragment's onBackClick with the clicked view;
 * instances come only from create, as the constructor is private.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.view.View;

/**
 * 物业服务
 */
final class PropertyServiceFeeClickListener implements View.OnClickListener {
  private final PropertyServiceFragment fragment;

  private PropertyServiceFeeClickListener(PropertyServiceFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(PropertyServiceFragment fragment) {
    return new PropertyServiceFeeClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.onBackClick(v);
  }
}
