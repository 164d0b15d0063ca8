/*
 * Feeds each item from an RxJava stream to KeyListFragment.onSearchTextChanged. The Consumer is
 * raw, so each item must be a CharSequence; anything else fails the cast with ClassCastException.
 */
package com.dalbenix.smartkeyphone.ui.key;

import io.reactivex.functions.Consumer;

final class KeyListSearchConsumer implements Consumer {
  private final KeyListFragment fragment;

  private KeyListSearchConsumer(KeyListFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(KeyListFragment fragment) {
    return new KeyListSearchConsumer(fragment);
  }

  @Override
  public void accept(Object obj) throws Exception {
    fragment.onSearchTextChanged((CharSequence) obj);
  }
}
