/*
 * Combines the latest Wi-Fi name, Wi-Fi password and gateway name into one Boolean that is true
 * only when all three toString() values are non-empty. One shared instance is enough because it
 * holds no state.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.gateway;

import io.reactivex.functions.Function3;

final class GatewayAddCombiner implements Function3 {
  private static final GatewayAddCombiner INSTANCE = new GatewayAddCombiner();

  private GatewayAddCombiner() {
  }

  @Override public Object apply(Object wifiName, Object wifiPwd, Object gatewayName) throws Exception {
    return !wifiName.toString().isEmpty() && !wifiPwd.toString().isEmpty() && !gatewayName.toString().isEmpty();
  }

  public static Function3 getInstance() {
    return INSTANCE;
  }
}
