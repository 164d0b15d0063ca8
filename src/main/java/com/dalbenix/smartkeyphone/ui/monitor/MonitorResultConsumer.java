/*
 * Wraps one monitor request's token, device id, channel id and begin/end times in an RxJava
 * Consumer, so that each emitted value can be handed to MonitorPresenter.handleResult along with
 * those values.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import com.dalbenix.smartkeyphone.bean.HttpResult;

import io.reactivex.functions.Consumer;

final class MonitorResultConsumer implements Consumer {
  private final String token;
  private final String deviceId;
  private final int channelId;
  private final String beginTime;
  private final String endTime;

  private MonitorResultConsumer(String token, String deviceId, int channelId, String beginTime, String endTime) {
    this.token = token;
    this.deviceId = deviceId;
    this.channelId = channelId;
    this.beginTime = beginTime;
    this.endTime = endTime;
  }

  public static Consumer create(String token, String deviceId, int channelId, String beginTime, String endTime) {
    return new MonitorResultConsumer(token, deviceId, channelId, beginTime, endTime);
  }

  @Override
  public void accept(Object result) throws Exception {
    // A value that is not an HttpResult makes this cast throw ClassCastException, which RxJava
    // reports as an error.
    MonitorPresenter.handleResult(this.token, this.deviceId, this.channelId, this.beginTime, this.endTime, (HttpResult) result);
  }
}
