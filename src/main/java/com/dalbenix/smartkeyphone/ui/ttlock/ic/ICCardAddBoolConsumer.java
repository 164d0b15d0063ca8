/*
 * Adapts an RxJava Consumer so each emitted Boolean goes to the add fragment's updateSubmitState;
 * a value that is not a Boolean fails the cast with ClassCastException.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.ic;

import io.reactivex.functions.Consumer;

final class ICCardAddBoolConsumer implements Consumer {
  private final ICCardAddFragment fragment;

  private ICCardAddBoolConsumer(ICCardAddFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ICCardAddFragment fragment) {
    return new ICCardAddBoolConsumer(fragment);
  }

  @Override
  public void accept(Object isEnabled) throws Exception {
    fragment.updateSubmitState((Boolean) isEnabled);
  }
}
