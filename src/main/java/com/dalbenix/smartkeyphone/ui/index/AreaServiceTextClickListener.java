/*
 * Forwards each click to the held AreaServiceFragment's showToast with the text captured at
 * creation and the clicked view; create is the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.view.View;

/**
 * 区域服务
 */
final class AreaServiceTextClickListener implements View.OnClickListener {
  private final AreaServiceFragment fragment;
  private final String text;

  private AreaServiceTextClickListener(AreaServiceFragment fragment, String text) {
    this.fragment = fragment;
    this.text = text;
  }

  public static View.OnClickListener create(AreaServiceFragment fragment, String text) {
    return new AreaServiceTextClickListener(fragment, text);
  }

  @Override
  public void onClick(View v) {
    fragment.showToast(text, v);
  }
}
