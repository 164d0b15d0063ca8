package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

/**
 * Forwards each click and its view to target.onClick; instances come only from create.
 */
final class SystemNotificationClickListener implements View.OnClickListener {
  private final SystemNotificationFragment target;

  private SystemNotificationClickListener(SystemNotificationFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onClick(view);
  }

  public static View.OnClickListener create(SystemNotificationFragment target) {
    return new SystemNotificationClickListener(target);
  }
}
