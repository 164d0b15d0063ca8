/*
 * Defines the view callbacks ShopListPresenter drives; showShopList's flag carries the isCache
 * value from the cache-aware load, and showEmptyState covers failure.
 */
package com.dalbenix.smartkeyphone.ui.index;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.ShopListByTypeId;

import java.util.List;

/**
 * 商铺列表
 */
public interface ShopListContract {
  interface ShopListView extends FailureCallback {

    void showShopList(List<ShopListByTypeId> data, boolean isFromCache);

    void showEmptyState();
  }
}
