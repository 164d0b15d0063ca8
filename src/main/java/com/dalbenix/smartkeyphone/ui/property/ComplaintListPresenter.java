/*
 * Loads a page of complaints matching the given community, type, month, day and status filters
 * through the cloud API, and reports the outcome to the complaint list view. The request passes
 * through RxSchedulers.ioMainSingle() and the subscription is registered through addDisposable. A
 * null body and a server-reported failure both end in the empty state. Thrown errors go to the
 * presenter's own handleError.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.content.Context;
import android.view.View;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.MyComplaintList;

import java.util.List;

public class ComplaintListPresenter extends BasePresenter<ComplaintListContract.ComplaintListView> {

    public ComplaintListPresenter(Context context, ComplaintListContract.ComplaintListView view) {
        super(context, view);
    }

    public void loadComplaints(String communityId, String complaintType, String complaintMonth, String complaintDay,
                               String status) {
        addDisposable(RetrofitClient.getCloudApi().getComplaintPage(communityId, complaintType, complaintMonth,
            complaintDay, status)
            .compose(RxSchedulers.ioMainSingle())
            .subscribeWith(new HttpResultObserver<MyComplaintList>() {
                @Override
                public void onSuccess(MyComplaintList data) {
                    // A successful response with no data is shown as the empty state, the same as
                    // a failure, instead of as an empty list.
                    if (data == null) {
                        view.showEmptyState();
                    } else {
                        view.showComplaintList(data);
                    }
                }

                @Override
                public void onFailure(String message, String errorCode) {
                    view.showEmptyState();
                }

                @Override
                public void handleError(Throwable e) {
                    // Qualified with the outer class because an unqualified call here would
                    // resolve to this observer's own handleError and recurse forever.
                    ComplaintListPresenter.this.handleError(e);
                }
            }));
    }

    public void showImageGallery(List<String> imagePaths, int position, View startView) {
        // Does nothing when the view reference is null.
        if (view != null) {
            view.showImageGallery(imagePaths, position, startView);
        }
    }
}
