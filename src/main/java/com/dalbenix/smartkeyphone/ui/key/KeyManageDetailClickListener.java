/*
 * Binds three strings to a click and, on a tap, passes them with the view to
 * KeyManageFragment.confirmUnbindIndoor in the order they were given to create. Strings are
 * immutable, so the values sent are exactly those captured when the listener was built.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class KeyManageDetailClickListener implements View.OnClickListener {
  private final KeyManageFragment fragment;
  private final String firstText;
  private final String secondText;
  private final String thirdText;

  private KeyManageDetailClickListener(KeyManageFragment fragment, String firstText, String secondText,
      String thirdText) {
    this.fragment = fragment;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  public static View.OnClickListener create(KeyManageFragment fragment, String firstText, String secondText,
      String thirdText) {
    return new KeyManageDetailClickListener(fragment, firstText, secondText, thirdText);
  }

  @Override
  public void onClick(View v) {
    fragment.confirmUnbindIndoor(firstText, secondText, thirdText, v);
  }
}
