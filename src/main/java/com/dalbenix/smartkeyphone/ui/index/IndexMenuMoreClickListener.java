/*
 * Forwards each click to the held IndexMenuMoreFragment's onBackClick with the clicked view;
 * create is the only way to build one, since the constructor is private.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.view.View;

/**
 * 首页快速菜单 -- 更多
 */
final class IndexMenuMoreClickListener implements View.OnClickListener {
  private final IndexMenuMoreFragment fragment;

  private IndexMenuMoreClickListener(IndexMenuMoreFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(IndexMenuMoreFragment fragment) {
    return new IndexMenuMoreClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.onBackClick(v);
  }
}
