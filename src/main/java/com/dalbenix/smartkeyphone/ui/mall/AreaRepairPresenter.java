/*
 * Presenter that sends two cloud API requests and passes the outcome back to an AreaRepairView.
 * Each request is composed with RxSchedulers.ioMain, subscribed with an HttpResultObserver and
 * registered through addDisposable, so the base class tracks the subscription. callShop only
 * reports a phone-call event to the server and logs the result. loadAreaRepairList turns the
 * response into either a list or an empty state on the view.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.content.Context;

import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.AreaRepairListBean;

import java.util.List;

public class AreaRepairPresenter extends BasePresenter<AreaRepairContract.AreaRepairView> {
    public AreaRepairPresenter(Context context, AreaRepairContract.AreaRepairView view) {
        super(context, view);
    }

    /**
     * The result is only logged: neither success nor failure touches the view. The handleError
     * override is empty, so errors that reach it are dropped.
     */
    public void callShop(String shopId) {
        addDisposable(RetrofitClient.getCloudApi().shopPhoneClickAmount(shopId)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtil2.i("记录商铺电话拨打成功............");
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        LogUtil2.e("记录商铺电话拨打失败............");
                    }

                    @Override
                    public void handleError(Throwable error) {
                    }
                }));
    }

    /**
     * All paging and filter arguments go to the API as strings, pageNum included. A failure
     * response shows the no-data state rather than an error message. Thrown errors go to the
     * presenter's own handleError from the base class.
     */
    public void loadAreaRepairList(String cloudId, String typeName, String pageNum, String searchKey, String userId) {
        addDisposable(RetrofitClient.getCloudApi().getAreaRepairListByTypeId(cloudId, typeName, pageNum, searchKey, userId)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpResultObserver<List<AreaRepairListBean>>() {
                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        view.showNoData();
                    }

                    @Override
                    public void handleError(Throwable error) {
                        AreaRepairPresenter.this.handleError(error);
                    }

                    @Override
                    public void onSuccess(List<AreaRepairListBean> repairListBeans) {
                        view.showRepairList(repairListBeans);
                    }
                }));
    }
}
