/*
 * Keeps a reference to one SystemNotificationFragment and discards the clicked view, so every view
 * it is attached to triggers the same call on that fragment.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

/**
 * Forwards each click to target.pop; instances come only from create.
 */
final class SystemNotificationClickListener implements View.OnClickListener {
  private final SystemNotificationFragment target;

  private SystemNotificationClickListener(SystemNotificationFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.pop();
  }

  public static View.OnClickListener create(SystemNotificationFragment target) {
    return new SystemNotificationClickListener(target);
  }
}
