/*
 * Adapts RegisterFragment to an RxJava Consumer: each emitted value is cast to CharSequence and
 * passed to onPhoneInputChanged, so any other value type throws ClassCastException.
 */
package com.dalbenix.smartkeyphone.ui.person;

import io.reactivex.functions.Consumer;

final class RegisterTextConsumer implements Consumer {
  private final RegisterFragment fragment;

  private RegisterTextConsumer(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(RegisterFragment fragment) {
    return new RegisterTextConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onPhoneInputChanged((CharSequence) value);
  }
}
