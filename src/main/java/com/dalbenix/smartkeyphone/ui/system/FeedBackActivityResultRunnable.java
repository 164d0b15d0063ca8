/*
 * Packages a request code and result Intent as a Runnable so that FeedBackFragment.onPhotoResult
 * can be invoked later by whatever runs it; each run repeats the call with the same captured
 * values.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.content.Intent;

final class FeedBackActivityResultRunnable implements Runnable {
  private final FeedBackFragment target;

  private final int requestCode;

  private final Intent data;

  private FeedBackActivityResultRunnable(FeedBackFragment target, int requestCode, Intent data) {
    this.target = target;
    this.requestCode = requestCode;
    this.data = data;
  }

  @Override
  public void run() {
    target.onPhotoResult(requestCode, data);
  }

  public static Runnable create(FeedBackFragment target, int requestCode, Intent data) {
    return new FeedBackActivityResultRunnable(target, requestCode, data);
  }
}
