/*
 * Forwards each click to the held AreaServiceContentFragment's showToast, passing the content
 * string fixed at creation and then the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.view.View;

/**
 * 区域服务 -- 内容
 */
final class AreaServiceContentTextClickListener implements View.OnClickListener {
  private final AreaServiceContentFragment fragment;
  private final String content;

  private AreaServiceContentTextClickListener(AreaServiceContentFragment fragment, String content) {
    this.fragment = fragment;
    this.content = content;
  }

  /**
   * Each call builds a new listener holding its own content, so views showing different text need
   * separate instances.
   */
  public static View.OnClickListener create(AreaServiceContentFragment fragment, String content) {
    return new AreaServiceContentTextClickListener(fragment, content);
  }

  @Override
  public void onClick(View v) {
    fragment.showToast(content, v);
  }
}
