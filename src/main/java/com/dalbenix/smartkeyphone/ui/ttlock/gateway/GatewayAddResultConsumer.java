/*
 * Casts each emitted value to Boolean and hands it to the add fragment's setSubmitEnabled, so the
 * stream it subscribes to must emit only Boolean values.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.gateway;

import io.reactivex.functions.Consumer;

final class GatewayAddResultConsumer implements Consumer {
  private final GatewayAddFragment fragment;

  private GatewayAddResultConsumer(GatewayAddFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void accept(Object enabled) throws Exception {
    fragment.setSubmitEnabled((Boolean) enabled);
  }

  public static Consumer create(GatewayAddFragment fragment) {
    return new GatewayAddResultConsumer(fragment);
  }
}
