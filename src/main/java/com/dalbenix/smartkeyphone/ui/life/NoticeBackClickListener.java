/*
 * Click listener that calls onBackClick on the NoticeListFragment it wraps for every click; that
 * method pops the fragment.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.View;

final class NoticeBackClickListener implements View.OnClickListener {
  private final NoticeListFragment fragment;

  private NoticeBackClickListener(NoticeListFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(NoticeListFragment fragment) {
    return new NoticeBackClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
