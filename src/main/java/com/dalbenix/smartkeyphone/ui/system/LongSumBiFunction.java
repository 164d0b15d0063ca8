/*
 * A single stateless RxJava BiFunction that adds two Long values, suited to a reduce step.
 */
package com.dalbenix.smartkeyphone.ui.system;

import io.reactivex.functions.BiFunction;

final class LongSumBiFunction implements BiFunction {
  private static final LongSumBiFunction INSTANCE = new LongSumBiFunction();

  private LongSumBiFunction() {
  }

  @Override
  public Object apply(Object first, Object second) throws Exception {
    // Unboxing throws NullPointerException on a null argument, and Long.sum wraps on overflow:
    // Long.MAX_VALUE + 1 gives Long.MIN_VALUE.
    return Long.sum((Long) first, (Long) second);
  }

  public static BiFunction getInstance() {
    return INSTANCE;
  }
}
