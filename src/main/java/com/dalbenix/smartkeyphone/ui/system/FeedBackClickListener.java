/*
 * Routes clicks on whatever view it is attached to into FeedBackFragment.onBackClick and passes
 * the clicked view along; instances are built only through create.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

final class FeedBackClickListener implements View.OnClickListener {
  private final FeedBackFragment target;

  private FeedBackClickListener(FeedBackFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onBackClick(view);
  }

  public static View.OnClickListener create(FeedBackFragment target) {
    return new FeedBackClickListener(target);
  }
}
