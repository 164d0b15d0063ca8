/*
 * Closes one specific PopupWindow on a click by passing it and the clicked view to the static
 * KeyCallOrderFragment.hidePopup. The listener holds only the window, not a fragment.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissClickListener implements View.OnClickListener {
  private final PopupWindow window;

  private PopupDismissClickListener(PopupWindow window) {
    this.window = window;
  }

  public static View.OnClickListener create(PopupWindow window) {
    return new PopupDismissClickListener(window);
  }

  @Override
  public void onClick(View v) {
    KeyCallOrderFragment.hidePopup(window, v);
  }
}
