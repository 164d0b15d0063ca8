package com.dalbenix.smartkeyphone.ui.life;

import com.dalbenix.smartkeyphone.bean.LifePayEstateEntity;

import io.reactivex.functions.Consumer;

/**
 * Holds no state, so a single shared instance serves every caller.
 * Values must be LifePayEstateEntity.
 */
final class LifePayEstateResultConsumer implements Consumer {
  private static final LifePayEstateResultConsumer INSTANCE = new LifePayEstateResultConsumer();

  private LifePayEstateResultConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    ((LifePayEstateEntity) value).setSelected(true);
  }
}
