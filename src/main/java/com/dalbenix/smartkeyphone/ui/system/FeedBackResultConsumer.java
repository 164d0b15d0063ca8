/*
 * Adapts CustomerServicePresenter.sendMessages to an RxJava Consumer, capturing the feedback text
 * and file list at creation so that each emitted result relays them through chat.
 */
package com.dalbenix.smartkeyphone.ui.system;

import com.dalbenix.smartkeyphone.bean.HttpResult;

import java.util.List;

import io.reactivex.functions.Consumer;

final class FeedBackResultConsumer implements Consumer {
  private final CustomerServicePresenter target;

  private final String message;

  private final List files;

  private FeedBackResultConsumer(CustomerServicePresenter target, String message, List files) {
    this.target = target;
    this.message = message;
    this.files = files;
  }

  @Override
  public void accept(Object result) throws Exception {
    // Each item is cast to HttpResult, so any other type fails with ClassCastException; exceptions
    // from sendMessages propagate into the stream.
    target.sendMessages(message, files, (HttpResult) result);
  }

  public static Consumer<HttpResult<Object>> create(CustomerServicePresenter target, String message, List files) {
    return new FeedBackResultConsumer(target, message, files);
  }
}
