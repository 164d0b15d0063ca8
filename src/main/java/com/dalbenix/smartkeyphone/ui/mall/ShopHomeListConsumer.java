package com.dalbenix.smartkeyphone.ui.mall;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Hands each emitted list, together with the fragment, to its showGoodsList. Values
 * that are not a List fail the cast.
 */
final class ShopHomeListConsumer implements Consumer {
  private final ShopHomeFragment fragment;

  private ShopHomeListConsumer(ShopHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ShopHomeFragment fragment) {
    return new ShopHomeListConsumer(fragment);
  }

  @Override public void accept(Object value) {
    fragment.showGoodsList((List) value);
  }
}
