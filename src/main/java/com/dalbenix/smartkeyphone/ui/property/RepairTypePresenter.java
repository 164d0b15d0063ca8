/*
 * Fetches repair categories for a community at two levels. loadBigTypes gets the top-level types,
 * and loadSmallTypes gets the items under one type chosen by its id. Each request passes through
 * RxSchedulers.ioMainSingle() and its subscription is registered with addDisposable. A null
 * success body is rerouted into the observer's onFailure with a local message and the code "-1",
 * so the view gets a single failure callback per level. Thrown errors go to the presenter's own
 * handleError.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.RepairTypeBig;
import com.dalbenix.smartkeyphone.bean.RepairTypeSmall;

public class RepairTypePresenter extends BasePresenter<RepairTypeContract.RepairTypeView> {

    public RepairTypePresenter(Context context, RepairTypeContract.RepairTypeView view) {
        super(context, view);
    }

    public void loadBigTypes(String communityId) {
        addDisposable(RetrofitClient.getCloudApi().getRepairType(communityId)
            .compose(RxSchedulers.ioMainSingle())
            .subscribeWith(new HttpResultObserver<RepairTypeBig>() {
                @Override
                public void onSuccess(RepairTypeBig data) {
                    if (data == null) {
                        // Calls this observer's own onFailure, so a missing body reaches the view
                        // the same way a server-reported failure does.
                        onFailure("data is empty", "-1");
                    } else {
                        view.onBigTypeLoaded(data);
                    }
                }

                @Override
                public void onFailure(String message, String errorCode) {
                    // Neither the message nor the code is passed on; the view only learns that
                    // loading the top-level types failed.
                    view.onBigTypeFailed();
                }

                @Override
                public void handleError(Throwable e) {
                    // Qualified with the outer class because an unqualified call would resolve to
                    // this observer's handleError and recurse.
                    RepairTypePresenter.this.handleError(e);
                }
            }));
    }

    /**
     * repairId picks the top-level type whose items are fetched. The call does not check that
     * loadBigTypes has run or succeeded first.
     */
    public void loadSmallTypes(String repairId, String communityId) {
        addDisposable(RetrofitClient.getCloudApi().getRepairItem(repairId, communityId)
            .compose(RxSchedulers.ioMainSingle())
            .subscribeWith(new HttpResultObserver<RepairTypeSmall>() {
                @Override
                public void onSuccess(RepairTypeSmall data) {
                    if (data == null) {
                        // Same rerouting as for the top-level types: a null body becomes a failure
                        // with the local message and code.
                        onFailure("data is empty", "-1");
                    } else {
                        view.onSmallTypeLoaded(data);
                    }
                }

                @Override
                public void onFailure(String message, String errorCode) {
                    // The view gets no message or code, only the signal that the item level
                    // failed.
                    view.onSmallTypeFailed();
                }

                @Override
                public void handleError(Throwable e) {
                    // Qualified call for the same reason as above: an unqualified call would
                    // recurse into this observer.
                    RepairTypePresenter.this.handleError(e);
                }
            }));
    }
}
