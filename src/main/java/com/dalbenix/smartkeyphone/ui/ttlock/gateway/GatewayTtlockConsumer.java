package com.dalbenix.smartkeyphone.ui.ttlock.gateway;

import io.reactivex.functions.Consumer;

/**
 * Holds the three strings for one command. token, name and extra become accessToken, deviceInfo
 * and key, in that order.
 */
final class GatewayTtlockConsumer implements Consumer {
  private final GatewayHomePresenter presenter;

  private final String token;

  private final String name;

  private final String extra;

  private GatewayTtlockConsumer(GatewayHomePresenter presenter, String token, String name,
      String extra) {
    this.presenter = presenter;
    this.token = token;
    this.name = name;
    this.extra = extra;
  }

  /**
   * The emitted item must be the Integer command type, or the cast throws.
   */
  @Override public void accept(Object type) throws Exception {
    presenter.executeTtlockCommand(token,name,extra,
        (Integer) type);
  }

  public static Consumer create(GatewayHomePresenter presenter, String token,
      String name, String extra) {
    return new GatewayTtlockConsumer(presenter, token,name,extra);
  }
}
