/*
 * Loads a page of shops of one type for a user and community, with sort order and location,
 * through HttpRequest.loadWithCache, and records shop phone dials against the cloud API. The list
 * reaches the ShopListView through onSuccessWithCache, which passes the data and the isCache flag
 * on to showShopList. A failure shows the empty state. Dial recording only logs its result and
 * never touches the view.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.http.HttpRequest;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.ShopListByTypeId;

import java.util.List;

/**
 * 商铺列表
 */
public class ShopListPresenter extends BasePresenter<ShopListContract.ShopListView> {
  public ShopListPresenter(Context context, ShopListContract.ShopListView view) {
    super(context, view);
  }

  /**
   * Throwables from this request are not passed to handleError, so only the logged success or
   * failure line records its outcome.
   */
  public void dialShopPhone(String id) {
    //记录电话
    addDisposable(RetrofitClient.getCloudApi().shopPhoneClickAmount(id)
        .compose(RxSchedulers.ioMainSingle())
        .subscribeWith(new HttpResultObserver<String>() {
          @Override
          public void onSuccess(String data) {
            LogUtil2.info("记录商铺电话拨打成功............");
          }

          @Override
          public void onFailure(String message, String code) {
            LogUtil2.error("记录商铺电话拨打失败............");
          }

          @Override
          public void handleError(Throwable t) {
          }
        }));
  }

  public void loadShopList(final String userId, String communityId, String shopTypeId, String pageNo,
                           String pageSize, String sortType, String lng, String lat) {
    // pageSize, lng and lat are left out of the key, so requests that differ only in those values
    // share one key; userId "u1", communityId "c9", shopTypeId "3", pageNo "1" and sortType "0"
    // give "getShopListByTypeId?userId=u1&communityId=c9&shopTypeId=3&pageNo=1&sortType=0".
    final String cacheKey = String.format("getShopListByTypeId?userId=%1$s&communityId=%2$s&shopTypeId=%3$s&pageNo=%4$s&sortType=%5$s",
        userId, communityId, shopTypeId, pageNo, sortType);
    addDisposable(HttpRequest.loadWithCache(cacheKey, new TypeToken<HttpResult<List<ShopListByTypeId>>>() {
        }.getType(),
        RetrofitClient.getCloudApi().getShopListByTypeId(
            userId, communityId, shopTypeId, pageNo, pageSize, sortType, lng, lat))
        .subscribeWith(new HttpResultObserver<List<ShopListByTypeId>>("1".equals(pageNo), cacheKey) {
          @Override
          public void onSuccess(List<ShopListByTypeId> data) {
            // done in onSuccessWithCache()
          }

          @Override
          public void onFailure(String message, String code) {
            // Both view callbacks check the view first, so a missing view turns a result into a
            // no-op rather than a NullPointerException.
            if (view != null) {
              view.showEmptyState();
            }
          }

          @Override
          public void onSuccessWithCache(List<ShopListByTypeId> data, boolean isCache) {
            if (view != null) {
              view.showShopList(data, isCache);
            }
          }

          @Override
          public void handleError(Throwable t) {
            ShopListPresenter.this.handleError(t);
          }
        }));
  }
}
