package com.dalbenix.smartkeyphone.ui.ttlock.gateway;

import io.reactivex.functions.Consumer;

/**
 * Holds the three strings for one command. token, deviceInfo and key go to executeTtlockCommand as
 * accessToken, deviceInfo and key, in that order.
 */
final class GatewayTtlockConsumer implements Consumer {
  private final GatewayHomePresenter presenter;

  private final String token;

  private final String deviceInfo;

  private final String key;

  private GatewayTtlockConsumer(GatewayHomePresenter presenter, String token, String deviceInfo,
      String key) {
    this.presenter = presenter;
    this.token = token;
    this.deviceInfo = deviceInfo;
    this.key = key;
  }

  /**
   * The emitted item must be the Integer command type, or the cast throws.
   */
  @Override public void accept(Object type) throws Exception {
    presenter.executeTtlockCommand(token,deviceInfo,key,
        (Integer) type);
  }

  public static Consumer create(GatewayHomePresenter presenter, String token,
      String deviceInfo, String key) {
    return new GatewayTtlockConsumer(presenter, token,deviceInfo,key);
  }
}
