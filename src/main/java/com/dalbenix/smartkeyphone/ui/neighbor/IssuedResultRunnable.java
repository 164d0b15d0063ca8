/*
 * Defers handling of an activity result: it keeps the request code and result Intent, and when run
 * it passes both to the fragment's handlePhotoResult.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.content.Intent;

final class IssuedResultRunnable implements Runnable {
  private final NeighborIssuedFragment fragment;

  private final int requestCode;

  private final Intent data;

  private IssuedResultRunnable(final NeighborIssuedFragment fragment, final int requestCode,
      final Intent data) {
    this.fragment = fragment;
    this.requestCode = requestCode;
    // The Intent is stored as given, including null, with no check here.
    this.data = data;
  }

  public static Runnable create(final NeighborIssuedFragment fragment, final int requestCode,
      final Intent data) {
    return new IssuedResultRunnable(fragment, requestCode, data);
  }

  @Override public void run() {
    fragment.handlePhotoResult(requestCode, data);
  }
}
