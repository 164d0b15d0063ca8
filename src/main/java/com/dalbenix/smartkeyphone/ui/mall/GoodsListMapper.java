package com.dalbenix.smartkeyphone.ui.mall;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Maps each emitted value through the fragment's findGoodBean; the value must be a List or the
 * cast fails.
 */
final class GoodsListMapper implements Function {
  private final ShopHomeFragment fragment;

  private GoodsListMapper(ShopHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static Function create(ShopHomeFragment fragment) {
    return new GoodsListMapper(fragment);
  }

  @Override public Object apply(Object filtered) throws Exception {
    return fragment.findGoodBean((List) filtered);
  }
}
