/*
 * Runs the payment-record request for the life-pay search and hands the outcome to the view it was
 * built with. Each queryRecords call starts its own request through the cloud API, so overlapping
 * searches each report back separately, and the fragment's debounce is what limits how many are
 * sent. A successful list goes to showRecords, and both server failures and errors reaching
 * handleError go to showError.
 */
package com.dalbenix.smartkeyphone.ui.search;

import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.LifePayRecordList;

import java.util.List;

public class LifePayPresenter implements LifePayContract.LifePayDataSource {

    private LifePayContract.LifePayView view;

    public LifePayPresenter(LifePayContract.LifePayView lifePayView){
        this.view = lifePayView;
    }

    @Override
    public void queryRecords(String userId, int resultCount, String paginType, String type, String keyWords) {
        RetrofitClient.getCloudApi().getPaymentRecordList(userId,resultCount,paginType,type,keyWords)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<LifePayRecordList>>() {
                    // handleError passes network and parse errors to the view as well.
                    @Override
                    public void handleError(Throwable e) {
                        view.showError(e.getMessage());
                    }
                    @Override
                    public void onSuccess(List<LifePayRecordList> recordLists) {
                        view.showRecords(recordLists);
                    }
                    @Override
                    public void onFailure(String error, String code) {
                        // Only the error text reaches the view and the code is dropped; a null
                        // text makes the view show its fixed not-found message.
                        view.showError(error);
                    }
                });
    }
}
