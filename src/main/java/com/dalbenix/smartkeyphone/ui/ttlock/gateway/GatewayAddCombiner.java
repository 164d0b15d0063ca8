package com.dalbenix.smartkeyphone.ui.ttlock.gateway;

import io.reactivex.functions.Function3;

final class GatewayAddCombiner implements Function3 {
  private static final GatewayAddCombiner INSTANCE = new GatewayAddCombiner();

  private GatewayAddCombiner() {
  }

  /**
   * Inputs must be CharSequences. The result is what GatewayAddResultConsumer casts to Boolean.
   */
  @Override public Object apply(Object p0, Object p1, Object p2) throws Exception {
    return !p0.toString().isEmpty() && !p1.toString().isEmpty() && !p2.toString().isEmpty();
  }

  public static Function3 getInstance() {
    return INSTANCE;
  }
}
