/*
 * RxJava consumer that casts each value to CharSequence and passes it to onPayNoChanged on its
 * fragment. A non-null value of another type throws ClassCastException.
 */
package com.dalbenix.smartkeyphone.ui.life;

import io.reactivex.functions.Consumer;

final class EstatePayWithTextConsumer implements Consumer {
  private final EstatePayWithFragment fragment;

  private EstatePayWithTextConsumer(EstatePayWithFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(EstatePayWithFragment fragment) {
    return new EstatePayWithTextConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onPayNoChanged((CharSequence) value);
  }
}
