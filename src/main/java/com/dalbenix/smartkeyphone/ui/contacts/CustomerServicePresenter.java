/*
 * Fetches the customer service list for a user from the cloud API and reports the result to the
 * bound view. loadCustomerServices runs the request through RxSchedulers.ioMainSingle and
 * registers the subscription with addDisposable from BasePresenter. The observer sends a
 * successful list to showCustomerServices, a server failure message to showError, and a thrown
 * error to the presenter's own handleError.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.CustomerServicesByType;

import java.util.List;

/**
 * 客服列表
 */

public class CustomerServicePresenter extends BasePresenter<CustomerServiceContract.CustomerServiceView> {

    public CustomerServicePresenter(Context appContext, CustomerServiceContract.CustomerServiceView view) {
        super(appContext, view);
    }

    public void loadCustomerServices(String userId) {
        addDisposable(RetrofitClient.getCloudApi().getCustomerServicesByType(userId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<CustomerServicesByType>>() {
                    @Override
                    public void onSuccess(List<CustomerServicesByType> customerServicesByTypes) {
                        view.showCustomerServices(customerServicesByTypes);
                    }


                    @Override
                    public void onFailure(String msg, String code) {
                        // Only the message reaches the view; the error code is dropped.
                        view.showError(msg);
                    }

                    @Override
                    public void handleError(Throwable t) {
                        // The qualified call reaches the presenter's handleError instead of
                        // recursing into this observer method of the same name.
                        CustomerServicePresenter.this.handleError(t);
                    }
                }));
    }
}
