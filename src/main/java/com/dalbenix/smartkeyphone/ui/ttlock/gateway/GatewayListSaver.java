/*
 * Caches the downloaded gateway list locally. Each response with a non-null list deletes every
 * stored gateway row and then saves that page, so after page 2 loads only page 2's gateways remain
 * stored. A null list leaves the store untouched.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.gateway;

import com.renvafen.litedao.crud.DataSupport;
import com.dalbenix.smartkeyphone.bean.TTLockGatewayList;

import io.reactivex.functions.Consumer;

final class GatewayListSaver implements Consumer {
  private static final GatewayListSaver INSTANCE = new GatewayListSaver();

  private GatewayListSaver() {
  }

  @Override public void accept(Object response) throws Exception {
    TTLockGatewayList gatewayList = (TTLockGatewayList) response;
    if (gatewayList.getList() == null) {
      return;
    }
    DataSupport.deleteAll(TTLockGatewayList.GatewayList.class);
    DataSupport.saveAll(gatewayList.getList());
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }
}
