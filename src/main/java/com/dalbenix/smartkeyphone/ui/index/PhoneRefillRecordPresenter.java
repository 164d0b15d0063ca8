/*
 * Requests one page of recharge orders for a user from the cloud API and passes the resulting list
 * to a PhoneRefillRecordView. The request runs through RxSchedulers.ioMainSingle and is handed to
 * addDisposable; pageNo and pageSize travel as strings exactly as given.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.PhoneRefillRecordList;

import java.util.List;

/**
 * 充值记录
 */
public class PhoneRefillRecordPresenter extends BasePresenter<PhoneRefillRecordContract.PhoneRefillRecordView> {

  public PhoneRefillRecordPresenter(Context context, PhoneRefillRecordContract.PhoneRefillRecordView view) {
    super(context, view);
  }

  /**
   * Loads one page of the user's recharge orders, newest first, and hands them to the view in one
   * call. A server failure reaches the view through onServerFailure.
   */
  public void loadRecords(String userId, String pageNo, String pageSize) {
    addDisposable(RetrofitClient.getCloudApi().listRechargeOrder(userId, pageNo, pageSize)
            .compose(RxSchedulers.ioMainSingle())
            .subscribeWith(new HttpResultObserver<List<PhoneRefillRecordList>>() {
              @Override
              public void onSuccess(List<PhoneRefillRecordList> data) {
                view.showRefillRecords(data);
              }

              @Override
              public void onFailure(String error, String code) {
                // onServerFailure comes from FailureCallback, as PhoneRefillRecordView itself
                // declares only showRefillRecords; the error text and code are dropped here.
                view.onServerFailure();
              }

              @Override
              public void handleError(Throwable t) {
                // Qualified with the outer class so the call reaches the presenter's handleError
                // instead of recursing into this override.
                PhoneRefillRecordPresenter.this.handleError(t);
              }
            }));
  }
}
