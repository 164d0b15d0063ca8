/*
 * RxJava consumer that casts each emitted value to Boolean and passes it to
 * FingerprintAddFragment.setSubmitEnabled; create binds it to one fragment.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.fingerprint;

import io.reactivex.functions.Consumer;


final class BooleanResultConsumer implements Consumer {
  private final FingerprintAddFragment fragment;

  private BooleanResultConsumer(FingerprintAddFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(FingerprintAddFragment fragment) {
    return new BooleanResultConsumer(fragment);
  }

  @Override
  public void accept(java.lang.Object object) throws java.lang.Exception {
    // A value that is not a Boolean throws ClassCastException.
    fragment.setSubmitEnabled((java.lang.Boolean) object);
  }
}
