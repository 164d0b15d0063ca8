/*
 * Supplies one shared View.OnClickListener whose onClick performs no action, for a button that
 * needs a listener but no side effect.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.view.View;

/**
 * @see com.dalbenix.smartkeyphone.ui.system.SystemSettingFragment
 */
final class SystemSettingClickListener implements View.OnClickListener {
  private static final SystemSettingClickListener INSTANCE = new SystemSettingClickListener();

  private SystemSettingClickListener() {
  }

  @Override
  public void onClick(View view) {
    // 取消: 对话框自行关闭, 不清除聊天记录
  }

  /**
   * Every caller gets the same instance, which works because the listener holds no state.
   */
  public static View.OnClickListener getInstance() {
    return INSTANCE;
  }
}
