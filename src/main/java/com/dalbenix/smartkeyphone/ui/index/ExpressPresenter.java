/*
 * Drives an ExpressView for the latest express screen: it loads the express list through
 * HttpRequest.loadWithCache and sends receipt, status, detail and sign requests to the cloud API.
 * Each direct cloud API call goes through RxSchedulers.ioMainSingle and is handed to
 * addDisposable, and throwables go to the presenter's own handleError. The remaining public
 * methods make no request and only relay an item to the view, doing nothing when the view is null.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dalbenix.smartkeyphone.http.HttpRequest;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.TheLatestExpress;

import java.util.List;

/**
 * 最新快递
 */
public class ExpressPresenter extends BasePresenter<ExpressContract.ExpressView> {
  public ExpressPresenter(Context context, ExpressContract.ExpressView view) {
    super(context, view);
  }

  /**
   * Lets the caller show the empty state without a request.
   */
  public void notifyEmpty() {
    if (view != null) {
      view.showEmptyList();
    }
  }

  /**
   * Relays item to the view's showSendDetail, not showSend, with no request made.
   */
  public void forwardSend(TheLatestExpress.SendBean item) {
    if (view != null) {
      view.showSendDetail(item);
    }
  }

  /**
   * Sends express_id and user_id to updateDeliveryPayStatus; the body is typed Object and ignored,
   * so only success or failure reaches the view.
   */
  public void confirmReceipt(String express_id, String user_id) {
    addDisposable(RetrofitClient.getCloudApi().updateDeliveryPayStatus(express_id, user_id)
        .compose(RxSchedulers.ioMainSingle())
        .subscribeWith(new HttpResultObserver<Object>() {
          @Override
          public void onSuccess(Object data) {
            view.showReceiptSuccess();
          }

          @Override
          public void onFailure(String message, String code) {
            view.showReceiptFailed();
          }

          @Override
          public void handleError(Throwable t) {
            ExpressPresenter.this.handleError(t);
          }
        }));
  }

  public void showSend(TheLatestExpress.SendBean bean) {
    if (view != null) {
      view.showSend(bean);
    }
  }

  /**
   * The tip argument arrives at the view as showSendWithNote's expressNumber parameter.
   */
  public void showSendWithNote(TheLatestExpress.SendBean bean, String tip) {
    if (view != null) {
      view.showSendWithNote(bean, tip);
    }
  }

  /**
   * Sends express_no to the cloud API's cancelShippingByDeliveryId call and reports the outcome as
   * showQuerySuccess or showQueryFailed; the response body is ignored.
   */
  public void queryExpressStatus(String express_no) {
    addDisposable(RetrofitClient.getCloudApi().cancelShippingByDeliveryId(express_no)
        .compose(RxSchedulers.ioMainSingle())
        .subscribeWith(new HttpResultObserver<Object>() {
          @Override
          public void onSuccess(Object data) {
            view.showQuerySuccess();
          }

          @Override
          public void onFailure(String message, String code) {
            view.showQueryFailed();
          }

          @Override
          public void handleError(Throwable t) {
            ExpressPresenter.this.handleError(t);
          }
        }));
  }

  public void loadExpressList(String phone, String type) {
    // The key embeds both phone and type, so each pair gets a distinct key.
    final String cacheKey = String.format("getTheLatestExpress?phone=%1$s&pageSize%2$s", phone, type);
    addDisposable(HttpRequest.loadWithCache(cacheKey, new TypeToken<HttpResult<List<TheLatestExpress>>>() {
        }.getType(),
        RetrofitClient.getCloudApi().getTheLatestExpress(phone, type))
        .subscribeWith(new HttpResultObserver<List<TheLatestExpress>>("1".equals(type), cacheKey) {
          @Override
          public void onSuccess(List<TheLatestExpress> data) {
            view.showExpressList(data);
          }

          @Override
          public void onFailure(String message, String code) {
            view.showListError();
          }

          @Override
          public void handleError(Throwable t) {
            ExpressPresenter.this.handleError(t);
          }
        }));
  }

  /**
   * Sends the seven arguments in order to appPay, followed by two nulls for its last two
   * parameters.
   */
  public void loadExpressDetail(String community_id, String user_id, String express_id,
                                String express_number, String remark, String polyline, String represent) {
    addDisposable(RetrofitClient.getCloudApi().appPay(
        community_id, user_id, express_id, express_number, remark, polyline, represent, null, null)
        .compose(RxSchedulers.ioMainSingle())
        .subscribeWith(new HttpResultObserver<String>() {
          @Override
          public void onSuccess(String data) {
            // A null body goes through onFailure, so the view gets showSubmitFailed, the same as
            // for a server-reported failure.
            if (data == null) {
              onFailure("data is empty", "-1");
            } else {
              view.showQueryResult(data);
            }
          }

          @Override
          public void onFailure(String message, String code) {
            view.showSubmitFailed();
          }

          @Override
          public void handleError(Throwable t) {
            ExpressPresenter.this.handleError(t);
          }
        }));
  }

  /**
   * Only yzm, remark and represent go to updateDeliverySignStatus; express never reaches the
   * server and is held by the observer to hand back to the view on success.
   */
  public void submitExpress(TheLatestExpress express, String yzm, String remark, String represent) {
    addDisposable(RetrofitClient.getCloudApi().updateDeliverySignStatus(yzm, remark, represent)
        .compose(RxSchedulers.ioMainSingle())
        .subscribeWith(new HttpResultObserver<Object>() {
          @Override
          public void onSuccess(Object data) {
            view.showExpress(express, remark);
          }

          @Override
          public void onFailure(String message, String code) {
            view.showSendFailed();
          }

          @Override
          public void handleError(Throwable t) {
            ExpressPresenter.this.handleError(t);
          }
        }));
  }
}
