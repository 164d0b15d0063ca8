/*
 * RxJava consumer that casts each emitted item to CharSequence and hands it to the fragment's
 * filterNeighbors. An item of any other type makes accept throw ClassCastException.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import io.reactivex.functions.Consumer;

final class FindNeighborTextConsumer implements Consumer {
  private final FindNeighborFragment fragment;

  private FindNeighborTextConsumer(FindNeighborFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(FindNeighborFragment fragment) {
    return new FindNeighborTextConsumer(fragment);
  }

  @Override public void accept(Object text) throws Exception {
    fragment.filterNeighbors((CharSequence) text);
  }
}
