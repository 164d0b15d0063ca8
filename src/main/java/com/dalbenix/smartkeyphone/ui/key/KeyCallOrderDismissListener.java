/*
 * When a PopupWindow closes, hands the WindowManager.LayoutParams captured at creation back to
 * KeyCallOrderFragment.restoreWindowAlpha. The params are held by reference, so the fragment gets
 * the same instance that was passed to create, including any changes made to it since.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class KeyCallOrderDismissListener implements PopupWindow.OnDismissListener {
  private final KeyCallOrderFragment fragment;
  private final WindowManager.LayoutParams params;

  private KeyCallOrderDismissListener(KeyCallOrderFragment fragment,
      WindowManager.LayoutParams params) {
    this.fragment = fragment;
    this.params = params;
  }

  public static PopupWindow.OnDismissListener create(KeyCallOrderFragment fragment,
      WindowManager.LayoutParams params) {
    return new KeyCallOrderDismissListener(fragment, params);
  }

  @Override
  public void onDismiss() {
    fragment.restoreWindowAlpha(params);
  }
}
