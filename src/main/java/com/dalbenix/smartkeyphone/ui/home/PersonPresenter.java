/*
 * Loads three independent pieces of profile data for a PersonContract.PersonView: user
 * integration, follow statistics and a recommended download. Each method calls the cloud API,
 * applies RxSchedulers.ioMainSingle, subscribes an HttpResultObserver whose callbacks map onto
 * view methods, and registers the subscription with addDisposable. The methods share no state
 * besides the view and can be called in any order.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.PostAndFollowAndFansNumber;
import com.dalbenix.smartkeyphone.bean.RecommendedDownload;
import com.dalbenix.smartkeyphone.bean.UserIntegration;

public class PersonPresenter extends BasePresenter<PersonContract.PersonView> {

    public PersonPresenter(Context context, PersonContract.PersonView view) {
        super(context, view);
    }

    /**
     * Both failure paths, a failure result and a thrown error, end in showLoadError, so the view
     * cannot tell them apart. Success passes the value through with no null check.
     */
    public void loadUserIntegration(String memberId) {
        addDisposable(RetrofitClient.getCloudApi().getUserIntegration(memberId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<UserIntegration>() {
                    @Override
                    public void onSuccess(UserIntegration userIntegration) {
                        view.showUserIntegration(userIntegration);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.showLoadError();
                    }

                    @Override
                    public void handleError(Throwable error) {
                        view.showLoadError();
                    }
                }));
    }


    public void loadRecommendedDownload(String userId){
        addDisposable(RetrofitClient.getCloudApi().getRecommendedDownload(userId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<RecommendedDownload>() {
                    @Override
                    public void onSuccess(RecommendedDownload recommendedDownload) {
                        // Unlike the other two loaders, this one turns a null payload into a
                        // failure with the message "data is empty!", which the view receives
                        // through showErrorMessage.
                        if (recommendedDownload == null) {
                            onFailure("data is empty!", "-1");
                            return;
                        }
                        view.showRecommendedDownload(recommendedDownload);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.showErrorMessage(msg);
                    }

                    @Override
                    public void handleError(Throwable error) {
                        // Thrown errors go to the presenter's shared handleError, not to the view
                        // directly.
                        PersonPresenter.this.handleError(error);
                    }
                }));
    }

    public void loadFollowStats(String memberId) {
        addDisposable(RetrofitClient.getCloudApi().getPostAndFollowAndFansNumber(memberId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<PostAndFollowAndFansNumber>() {
                    @Override
                    public void onSuccess(PostAndFollowAndFansNumber user) {
                        view.showFollowStats(user);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // Failure results and thrown errors both reach showFollowError; for errors
                        // it gets the throwable's message, which can be null.
                        view.showFollowError(msg);
                    }

                    @Override
                    public void handleError(Throwable error) {
                        view.showFollowError(error.getMessage());
                    }
                }));
    }
}
