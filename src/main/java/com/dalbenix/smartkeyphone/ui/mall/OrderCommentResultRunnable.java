/*
 * Runnable that holds a request code and result Intent and passes both to the fragment's
 * handleImageResult when run. This lets image-result handling be posted to run later rather than
 * inline.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.content.Intent;

final class OrderCommentResultRunnable implements Runnable {
  private final OrderCommentFragment fragment;

  private final int requestCode;

  private final Intent data;

  private OrderCommentResultRunnable(OrderCommentFragment fragment, int requestCode, Intent data) {
    this.fragment = fragment;
    this.requestCode = requestCode;
    this.data = data;
  }

  public static Runnable create(OrderCommentFragment fragment, int requestCode,
      Intent data) {
    return new OrderCommentResultRunnable(fragment, requestCode, data);
  }

  @Override
  public void run() {
    fragment.handleImageResult(requestCode, data);
  }
}
