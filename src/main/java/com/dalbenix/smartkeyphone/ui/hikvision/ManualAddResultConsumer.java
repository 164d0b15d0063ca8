/*
 * RxJava Consumer that casts each emitted value to Boolean and passes it to onSubmitStateChange of
 * the EZManualAddFragment captured by create.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import io.reactivex.functions.Consumer;

final class ManualAddResultConsumer implements Consumer {
  private final EZManualAddFragment fragment;

  private ManualAddResultConsumer(EZManualAddFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(EZManualAddFragment fragment) {
    return new ManualAddResultConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    this.fragment.onSubmitStateChange((Boolean) value);
  }
}
