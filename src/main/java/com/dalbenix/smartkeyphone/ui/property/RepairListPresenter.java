/*
 * Fetches one page of repairs from the cloud API, with threading applied by
 * RxSchedulers.ioMainSingle. Success goes to the view's onRepairListLoaded and a failure result
 * goes to onRepairListFailed. Thrown errors go to the base presenter's handleError. Each
 * subscription is registered through addDisposable.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.MyRepairList;

public class RepairListPresenter extends BasePresenter<RepairListContract.RepairListView> {

    public RepairListPresenter(Context context, RepairListContract.RepairListView view) {
        super(context, view);
    }

    /**
     * All arguments are strings passed on unchanged. pageSize is a number written as text, such as
     * "10", and lastAutoId is the paging cursor, "0" for the first page.
     */
    public void loadRepairList(String hiygjuserid, String hiygjcommuid, String pageSize, String lastAutoId, String hiygjrepairstate, String hiygjrepairtype) {
        addDisposable(RetrofitClient.getCloudApi().getRepairPage(hiygjuserid, hiygjcommuid, pageSize, lastAutoId, hiygjrepairstate, hiygjrepairtype)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<MyRepairList>() {
                    @Override
                    public void onSuccess(MyRepairList myRepairList) {
                        view.onRepairListLoaded(myRepairList);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.onRepairListFailed();
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        RepairListPresenter.this.handleError(throwable);
                    }
                }));
    }
}
