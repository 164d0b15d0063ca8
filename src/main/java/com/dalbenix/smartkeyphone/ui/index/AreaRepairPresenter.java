/*
 * Loads the repair service list for a user and community through HttpRequest.loadWithCache, and
 * records shop phone dials against the cloud API, reporting to an AreaRepairView. The list request
 * passes a key built from its parameters and a Gson TypeToken for HttpResult of a list of
 * AreaRepairListBean. A server failure reaches the view as showError. Dial recording only logs its
 * outcome and never touches the view.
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
import com.dalbenix.smartkeyphone.bean.AreaRepairListBean;
import com.dalbenix.smartkeyphone.bean.HttpResult;

import java.util.List;

/**
 * 区域服务
 */
public class AreaRepairPresenter extends BasePresenter<AreaRepairContract.AreaRepairView> {
  public AreaRepairPresenter(Context context, AreaRepairContract.AreaRepairView view) {
    super(context, view);
  }

  /**
   * Logs a success or failure line for the dial count request; throwables are not forwarded to the
   * presenter's handleError, so nothing about this call reaches the view.
   */
  public void dialShopPhone(String id) {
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

  public void loadRepairList(String userId, String communityId) {
    // For userId "u1" and communityId "c9" the key is "getYJTData?userId=u1&communityId=c9", so
    // each user and community pair gets a distinct key.
    final String cacheKey = String.format("getYJTData?userId=%1$s&communityId=%2$s", userId, communityId);
    addDisposable(HttpRequest.loadWithCache(cacheKey, new TypeToken<HttpResult<List<AreaRepairListBean>>>() {
        }.getType(),
        RetrofitClient.getCloudApi().getYJTData(userId, communityId))
        .subscribeWith(new HttpResultObserver<List<AreaRepairListBean>>(true, cacheKey) {
          @Override
          public void onSuccess(List<AreaRepairListBean> data) {
            view.showRepairList(data);
          }

          @Override
          public void onFailure(String message, String code) {
            view.showError();
          }

          @Override
          public void handleError(Throwable t) {
            AreaRepairPresenter.this.handleError(t);
          }
        }));
  }
}
