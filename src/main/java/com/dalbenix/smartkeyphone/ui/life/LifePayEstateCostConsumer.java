package com.dalbenix.smartkeyphone.ui.life;

import com.dalbenix.smartkeyphone.bean.LifePayEstateEntity;

import io.reactivex.functions.Consumer;

/**
 * Holds no state, so a single shared instance serves every caller.
 * Values must be LifePayEstateEntity.
 */
final class LifePayEstateCostConsumer implements Consumer {
  private static final LifePayEstateCostConsumer INSTANCE = new LifePayEstateCostConsumer();

  private LifePayEstateCostConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
    ((LifePayEstateEntity) value).setSelected(false);
  }
}
