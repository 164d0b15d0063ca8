/*
 * Receives each card emitted by the clear-all Flowable in ICCardHomeFragment and hands it to
 * deleteCard, one presenter call per card; an item that is not an ICCardList fails the cast.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.ic;

import com.dalbenix.smartkeyphone.bean.TTLockICCardList;

import io.reactivex.functions.Consumer;

final class ICCardHomeDeleteConsumer implements Consumer {
  private final ICCardHomeFragment fragment;

  private ICCardHomeDeleteConsumer(ICCardHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ICCardHomeFragment fragment) {
    return new ICCardHomeDeleteConsumer(fragment);
  }

  @Override
  public void accept(Object card) throws Exception {
    fragment.deleteCard((TTLockICCardList.ICCardList) card);
  }
}
