package com.dalbenix.smartkeyphone.ui.ttlock.ic;

import android.view.View;

/**
 * Shared instance that holds no fragment reference and forwards the clicked view to a static
 * method.
 */
final class ICCardDetailsAccessClickListener implements View.OnClickListener {
  private static final ICCardDetailsAccessClickListener INSTANCE = new ICCardDetailsAccessClickListener();

  private ICCardDetailsAccessClickListener() {
  }

  public static View.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(View view) {
    // Nothing creates this listener and the fragment has no static click handler to forward to.
  }
}
