/*
 * An RxJava Consumer tied to one SystemSettingFragment; it casts each emitted value to Long and
 * passes it to the fragment's showCacheSize.
 */
package com.dalbenix.smartkeyphone.ui.system;

import io.reactivex.functions.Consumer;

/**
 * @see com.dalbenix.smartkeyphone.ui.system.SystemSettingFragment
 */
final class SystemSettingConsumer implements Consumer {
  private final SystemSettingFragment fragment;

  private SystemSettingConsumer(SystemSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(Object size) throws Exception {
    // A value that is not a Long fails here with ClassCastException.
    fragment.showCacheSize((Long) size);
  }

  public static Consumer create(SystemSettingFragment fragment) {
    return new SystemSettingConsumer(fragment);
  }
}
