/*
 * RxJava Consumer that forwards each emitted value to SwitchCityFragment.onSearchTextChanged.
 */
package com.dalbenix.smartkeyphone.ui.community;

import io.reactivex.functions.Consumer;

final class SwitchCityTextConsumer implements Consumer {
  private final SwitchCityFragment fragment;

  private SwitchCityTextConsumer(SwitchCityFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void accept(Object text) throws Exception {
    // The raw Consumer receives Object, so a value that isn't a CharSequence fails this cast with
    // ClassCastException.
    fragment.onSearchTextChanged((CharSequence) text);
  }

  public static Consumer create(SwitchCityFragment fragment) {
    return new SwitchCityTextConsumer(fragment);
  }
}
