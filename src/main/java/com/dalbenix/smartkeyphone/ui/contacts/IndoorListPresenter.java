/*
 * Loads a user's indoor list from the cloud API, stores it locally through IndoorListSaveConsumer,
 * and hands it to an IndoorListView. It also relays edit, delete and select actions straight to
 * the view. Every view call here is guarded by a null check, so a callback that arrives while no
 * view is set is dropped instead of throwing.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.IndoorListByUserId;

import java.util.List;

public class IndoorListPresenter extends BasePresenter<IndoorListContract.IndoorListView> {

  public IndoorListPresenter(Context context, IndoorListContract.IndoorListView view) {
    super(context, view);
  }

  public void editIndoor(IndoorListByUserId indoor) {
    if (view != null) {
      view.onIndoorEdit(indoor);
    }
  }

  public void deleteIndoor(IndoorListByUserId indoor) {
    if (view != null) {
      view.onIndoorDelete(indoor);
    }
  }

  public void selectIndoor(IndoorListByUserId indoor) {
    if (view != null) {
      view.onIndoorClick(indoor);
    }
  }

  /**
   * doOnNext runs the save on each HttpResult before the observer sees it, so the local table is
   * updated even when no view is present to show the list.
   */
  public void loadIndoorList(String userId) {
    addDisposable(RetrofitClient.getCloudApi().getIndoorListByUserId(userId)
      .doOnNext(IndoorListSaveConsumer.getInstance())
      .compose(RxSchedulers.ioMainSingle())
      .subscribeWith(new HttpResultObserver<List<IndoorListByUserId>>() {
        @Override
        public void onSuccess(List<IndoorListByUserId> list) {
          if (view != null) {
            view.showIndoorList(list);
          }
        }

        @Override
        public void onFailure(String message, String code) {
          if (view != null) {
            view.onLoadError(message);
          }
        }

        @Override
        public void handleError(Throwable e) {
          IndoorListPresenter.this.handleError(e);
        }
      }));
  }
}
