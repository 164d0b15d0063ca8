/*
 * Sends a friend remark update to the cloud API and reports the result to a RemarkView. The
 * subscription is registered through addDisposable from BasePresenter.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

public class RemarkPresenter extends BasePresenter<RemarkContract.RemarkView> {

  public RemarkPresenter(Context context, RemarkContract.RemarkView view) {
    super(context, view);
  }

  /**
   * The four arguments go to addOrUpdateOrDeleteFriend as given. On success onRemarkSaved is
   * called, and on failure only the message reaches showRemarkError, so the code is dropped.
   */
  public void updateRemark(String userId, String friendId, String groupId, String grade) {
    addDisposable(RetrofitClient.getCloudApi().addOrUpdateOrDeleteFriend(userId, friendId, groupId, grade)
        .compose(RxSchedulers.ioMainSingle())
        .subscribeWith(new HttpResultObserver<Object>() {
          @Override
          public void onSuccess(Object result) {
            view.onRemarkSaved();
          }

          @Override
          public void onFailure(String message, String code) {
            view.showRemarkError(message);
          }

          @Override
          public void handleError(Throwable e) {
            // Qualified with RemarkPresenter.this so the call reaches the presenter's handler
            // instead of recursing into this observer method.
            RemarkPresenter.this.handleError(e);
          }
        }));
  }
}
