package com.dalbenix.smartkeyphone.ui.monitor;

import com.dalbenix.smartkeyphone.bean.HttpResult;

import io.reactivex.functions.Consumer;

/**
 * Captures five values when created and hands them, together with each emitted result, to
 * MonitorPresenter.handleResult.
 */
final class MonitorResultConsumer implements Consumer {
  private final String value1;
  private final String value2;
  private final int value3;
  private final String value4;
  private final String value5;

  private MonitorResultConsumer(String value1, String value2, int value3, String value4, String value5) {
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
    this.value5 = value5;
  }

  public static Consumer create(String value1, String value2, int value3, String value4, String value5) {
    return new MonitorResultConsumer(value1, value2, value3, value4, value5);
  }

  @Override
  public void accept(Object result) throws Exception {
    // Every emitted item must be an HttpResult; any other type throws ClassCastException here.
    MonitorPresenter.handleResult(this.value1, this.value2, this.value3, this.value4, this.value5, (HttpResult) result);
  }
}
