/*
 * RxJava Consumer that feeds each emitted text value to NeighborIssuedFragment.updateWordCount.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import io.reactivex.functions.Consumer;

final class IssuedTextConsumer implements Consumer {
  private final NeighborIssuedFragment fragment;

  private IssuedTextConsumer(final NeighborIssuedFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(final NeighborIssuedFragment fragment) {
    return new IssuedTextConsumer(fragment);
  }

  @Override public void accept(Object text) throws Exception {
    // The raw Consumer type delivers Object, so the value is cast; a non-CharSequence emission
    // throws ClassCastException.
    fragment.updateWordCount((CharSequence) text);
  }
}
