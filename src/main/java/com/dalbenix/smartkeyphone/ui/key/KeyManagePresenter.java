package com.dalbenix.smartkeyphone.ui.key;

import android.content.Context;
import android.os.Bundle;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.TUserByBuildingIdAndOwner;

import java.util.List;

/**
 * 绑定房屋和房屋下用户列表
 */

public class KeyManagePresenter extends BasePresenter<KeyApplyContract.KeyApplyView>
        implements KeyApplyContract.KeyApplyCallback {
    /**
     * Presenter for the key-management screen. It also acts as the screen's KeyApplyCallback and passes
     * index and data events on to the view.
     */
    public KeyManagePresenter(Context context, KeyApplyContract.KeyApplyView view) {
        super(context, view);
    }

    @Override
    public void onIndexChanged(int index) {
        // The view can be detached before a callback arrives, so it is checked for null first. The
        // same check applies in onDataReady.
        if (view != null) {
            view.showCount(index);
        }
    }

    @Override
    public void onDataReady(Bundle data) {
        if (view != null) {
            view.openPage(data);
        }
    }

    /**
     * Deletes the user's key to the building. tUserId is final because the success callback hands
     * it back to the view. addDisposable ties the request to the presenter's lifetime.
     */
    public void deleteKey(final String tUserId, String buildingId) {
        addDisposable(RetrofitClient.getCloudApi().deleteKey(tUserId, buildingId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {

                    @Override
                    public void onSuccess(Object o) {
                        view.showFailure(tUserId);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.showTitle(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Network and parse errors go to the presenter's shared handler, not to
                        // the view.
                        KeyManagePresenter.this.handleError(e);
                    }
                }));
    }

    public void unbindIndoorMachine(String indoorMachineNo, String tUserId, String buildingId) {
        addDisposable(RetrofitClient.getCloudApi().removeIndoorMachine(indoorMachineNo, tUserId, buildingId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {

                    @Override
                    public void onSuccess(Object o) {
                        view.showSuccess();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.showText(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        KeyManagePresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * Loads the users of one room. Before the observer sees the result, RoomUserConsumer caches
     * the raw result under a key built from buildingId. The building's name reaches the view only
     * on a server-reported failure.
     */
    public void loadRoomUsers(String userId, final String buildingId, String owner, final String buildingName) {
        addDisposable(RetrofitClient.getCloudApi().getTUserByBuildingIdAndOwner(userId, buildingId, owner)
                .doOnNext(RoomUserConsumer.create(buildingId))
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<TUserByBuildingIdAndOwner>>() {

                    @Override
                    public void handleError(Throwable e) {
                        KeyManagePresenter.this.handleError(e);
                    }

                    @Override
                    public void onSuccess(List<TUserByBuildingIdAndOwner> result) {
                        view.showRoomUsers(result, buildingId);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.showKeyResult(msg, buildingName);
                    }
                }));
    }
}
