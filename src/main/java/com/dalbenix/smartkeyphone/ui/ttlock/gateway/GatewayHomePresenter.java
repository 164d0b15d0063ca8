/*
 * Runs the GatewayHomeView network requests against the TTLock API from RetrofitClient and turns
 * each outcome into one view callback. Every request follows the same path. The Retrofit call is
 * composed with an RxSchedulers transformer and subscribed with a TTLockResultObserver. Its
 * onSuccess and onFailure call the matching view method, and its handleError goes to the
 * presenter's own handleError. The observer is then passed to addDisposable, so BasePresenter
 * holds the subscription. Only the gateway list is also written to the local database on the way
 * through. Commands take a separate route: prepareTtlockCommand passes the type through a Flowable
 * to GatewayTtlockConsumer, which calls executeTtlockCommand.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.gateway;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.TTLockResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.GatewayWithLockList;
import com.dalbenix.smartkeyphone.bean.TTLockGatewayList;
import com.dalbenix.smartkeyphone.bean.TTLockHttpResult;
import com.dalbenix.smartkeyphone.bean.TTLockUid;

public class GatewayHomePresenter extends BasePresenter<GatewayHomeContract.GatewayHomeView> {

  public GatewayHomePresenter(Context context, GatewayHomeContract.GatewayHomeView view) {
    super(context, view);
  }

  /**
   * Passes pageNo and date straight to getGatewaysWithLock; unlike loadGatewayList, it sends no
   * page size and caches nothing.
   */
  public void loadGatewaysWithLock(String accessToken, int pageNo, long date) {
    TTLockResultObserver<GatewayWithLockList> observer = ((TTLockResultObserver<GatewayWithLockList>) RetrofitClient.getTTLockApi()
        .getGatewaysWithLock(accessToken, pageNo, date)
        .compose(RxSchedulers.ioMainSingle()).subscribeWith(
        new TTLockResultObserver<GatewayWithLockList>() {
          @Override public void onSuccess(GatewayWithLockList response) {
            view.onGatewayWithLockLoaded(response);
          }

          // The numeric code is dropped here and in every other onFailure, so only the message
          // reaches the view.
          @Override public void onFailure(String message, int code) {
            view.onGatewayWithLockFailure(message);
          }

          @Override public void handleError(Throwable e) {
            GatewayHomePresenter.this.handleError(e);
          }
        }));
    addDisposable(observer);
  }

  /**
   * Emits the single type value through ioMainFlowable, and GatewayTtlockConsumer then calls
   * executeTtlockCommand with accessToken, deviceInfo and key. An exception thrown inside that
   * consumer becomes an RxJava error and reaches handleError, the second argument to subscribe.
   */
  public void prepareTtlockCommand(int type, String accessToken, String deviceInfo, String key) {
    addDisposable(io.reactivex.Flowable.just(Integer.valueOf(type)).compose(RxSchedulers.<Integer>ioMainFlowable())
        .subscribe(GatewayTtlockConsumer.create(this, accessToken, deviceInfo, key), this::handleError));
  }

  /**
   * The gateway SDK calls back with no argument when the gateway never came online (timeout), and
   * with the gateway's MAC once it joined the Wi-Fi.
   */
  void executeTtlockCommand(String accessToken, String deviceInfo, String key, Integer type) throws Exception {
    new com.ttlock.a.a.a.a_2(context, new com.ttlock.a.a.b.a_2() {
      @Override public void 驶() {
        view.onTtlockFailure();
      }

      @Override public void 驶(String gatewayMac) {
        view.onTtlockSuccess(gatewayMac);
      }
    }).驶(type, accessToken, deviceInfo, key);
  }

  /**
   * doOnNext with GatewayListSaver sits before the scheduler transformer, so each response is
   * saved locally before onSuccess hands it to the view. pageNo and pageSize are sent to the
   * server unchanged.
   */
  public void loadGatewayList(String accessToken, int pageNo, int pageSize, long date) {
    TTLockResultObserver<TTLockGatewayList> observer =
        ((TTLockResultObserver<TTLockGatewayList>) RetrofitClient.getTTLockApi()
            .getGatewayList(accessToken, pageNo, pageSize, date)
            .doOnNext(GatewayListSaver.getInstance())
            .compose(RxSchedulers.ioMainSingle())
            .subscribeWith(new TTLockResultObserver<TTLockGatewayList>() {
              @Override public void onSuccess(TTLockGatewayList response) {
                view.onGatewayListLoaded(response);
              }

              @Override public void onFailure(String message, int code) {
                view.onGatewayListFailure(message);
              }

              @Override public void handleError(Throwable e) {
                GatewayHomePresenter.this.handleError(e);
              }
            }));
    addDisposable(observer);
  }

  public void loadUid(String accessToken, long date) {
    TTLockResultObserver<TTLockUid> observer = ((TTLockResultObserver<TTLockUid>) RetrofitClient.getTTLockApi()
        .getUid(accessToken, date)
        .compose(RxSchedulers.ioMainSingle())
        .subscribeWith(new TTLockResultObserver<TTLockUid>() {
          @Override public void onSuccess(TTLockUid response) {
            view.onUidLoaded(response);
          }

          @Override public void onFailure(String message, int code) {
            view.onGetUidFailure(message);
          }

          @Override public void handleError(Throwable e) {
            GatewayHomePresenter.this.handleError(e);
          }
        }));
    addDisposable(observer);
  }

  /**
   * Only the numeric gatewayId is sent, and on success the response body is ignored; the view just
   * gets onDeleteSuccess.
   */
  public void deleteGateway(String accessToken, int gatewayId, long date) {
    TTLockResultObserver<TTLockHttpResult> observer =
        ((TTLockResultObserver<TTLockHttpResult>) RetrofitClient.getTTLockApi()
            .deleteGateway(accessToken, gatewayId, date)
            .compose(RxSchedulers.ioMainSingle()).subscribeWith(new TTLockResultObserver<TTLockHttpResult>() {
          @Override public void onSuccess(TTLockHttpResult response) {
            view.onDeleteSuccess();
          }

          @Override public void onFailure(String message, int code) {
            view.onDeleteFailure(message);
          }

          @Override public void handleError(Throwable e) {
            GatewayHomePresenter.this.handleError(e);
          }
        }));
    addDisposable(observer);
  }

  /**
   * Takes gatewayId as a String, unlike deleteGateway's int, and ignores the response body on
   * success.
   */
  public void renameGateway(String accessToken, String gatewayId, String gatewayName, long date) {
    TTLockResultObserver<TTLockHttpResult> observer =
        ((TTLockResultObserver<TTLockHttpResult>) RetrofitClient.getTTLockApi()
            .renameGateway(accessToken, gatewayId, gatewayName, date)
            .compose(RxSchedulers.ioMainSingle()).subscribeWith(new TTLockResultObserver<TTLockHttpResult>() {
          @Override public void onSuccess(TTLockHttpResult response) {
            view.onRenameSuccess();
          }

          @Override public void onFailure(String message, int code) {
            view.onRenameFailure(message);
          }

          @Override public void handleError(Throwable e) {
            GatewayHomePresenter.this.handleError(e);
          }
        }));
    addDisposable(observer);
  }
}
