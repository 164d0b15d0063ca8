/*
 * Calls the cloud API for a building's users and reports back through a
 * GiveKeyContract.GiveKeyView. checkUser submits a JSON user list and answers with showNoData or
 * showKeyCode. loadOwners fetches the user list, saves each raw response to ModulePreference under
 * a per-building key, then calls showUsers or showError. Both register their subscription with
 * addDisposable, and both send thrown errors to the presenter's own handleError.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.TUserByBuildingIdAndOwner;
import com.dalbenix.smartkeyphone.util.ModulePreference;

import java.util.List;

import io.reactivex.functions.Consumer;

public class RoomUserPresenter extends BasePresenter<GiveKeyContract.GiveKeyView>{

    public RoomUserPresenter(Context context,
                             GiveKeyContract.GiveKeyView view) {
        super(context, view);
    }

    public void checkUser(String buildingId,String userListJson) {
        addDisposable(RetrofitClient.getCloudApi().updateCallOrderAndIsCanCall(buildingId,userListJson)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.showNoData();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // Only the server message reaches the view, and the error code is dropped.
                        view.showKeyCode(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // The call is qualified with RoomUserPresenter.this because an unqualified
                        // handleError here would resolve to this observer's own method and
                        // recurse.
                        RoomUserPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * userId and buildingId are final so the anonymous classes can capture them. buildingId is
     * reused for the cache key and for showUsers, while buildingNickName is used only by
     * showError.
     */
    public void loadOwners(final String userId,final String buildingId, String ownerFlag, final String buildingNickName) {
        addDisposable(RetrofitClient.getCloudApi().getTUserByBuildingIdAndOwner(userId,buildingId,ownerFlag)
                .doOnNext(new Consumer<HttpResult<List<TUserByBuildingIdAndOwner>>>() {
                    @Override
                    public void accept(HttpResult<List<TUserByBuildingIdAndOwner>> listHttpResult) throws Exception {
                        //存储详细数据
                        ModulePreference.getInstance()
                                .saveJson("RoomUser"+buildingId,listHttpResult);
                    }
                })
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<TUserByBuildingIdAndOwner>>() {
            @Override
            public void handleError(Throwable e) {
                RoomUserPresenter.this.handleError(e);
            }

            @Override
            public void onSuccess(List<TUserByBuildingIdAndOwner> users) {
                // buildingId is passed back so the view can tell which list arrived.
                view.showUsers(users,buildingId);
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                // The view gets the server's errorMsg and the building's nickname; errorCode is
                // dropped.
                view.showError(errorMsg,buildingNickName);
            }
        }));
    }
}
