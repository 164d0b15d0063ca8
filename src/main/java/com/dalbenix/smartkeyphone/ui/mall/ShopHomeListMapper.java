package com.dalbenix.smartkeyphone.ui.mall;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Maps each emitted value through the fragment's flattenGoods; the value must be a List or the cast
 * fails.
 */
final class ShopHomeListMapper implements Function {
  private final ShopHomeFragment fragment;

  private ShopHomeListMapper(ShopHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static Function create(ShopHomeFragment fragment) {
    return new ShopHomeListMapper(fragment);
  }

  @Override public Object apply(Object data) throws Exception {
    return fragment.flattenGoods((List) data);
  }
}
