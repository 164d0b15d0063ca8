/*
 * Presenter for the monitor home screen that sends cloud API requests through RetrofitClient and
 * reports each outcome to the HomeView. Every network method follows one pattern: compose with
 * RxSchedulers.ioMainSingle(), subscribe with an HttpResultObserver, and register the result
 * through addDisposable. A null payload is sent to the same observer's onFailure with "data is
 * empty", so the view receives that method's failure callback rather than a success carrying null.
 * Transport errors go to the base presenter's handleError, except in loadAccessToken, which only
 * logs them. selectVideo makes no request and calls the view directly.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.content.Context;

import com.renvafen.utils.LogUtil2;
import com.videogo.openapi.EZOpenSDK;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.EZAddDeviceEntity;
import com.dalbenix.smartkeyphone.bean.EZMonitorGroupEntity;
import com.dalbenix.smartkeyphone.bean.EZMonitorTokenEntity;
import com.dalbenix.smartkeyphone.bean.EZMonitorVideoEntity;
import com.dalbenix.smartkeyphone.util.MonitorPrefs;

public class EZMonitorHomePresenter extends BasePresenter<EZMonitorHomeContract.HomeView> {

    public EZMonitorHomePresenter(Context context, EZMonitorHomeContract.HomeView view) {
        super(context, view);
    }

    /**
     * Passes code and pageNow unchanged to getVideoListByGroup. A success reaches
     * onVideoListLoaded; a server failure or a null payload reaches onDeviceListError with only
     * the message.
     */
    public void loadVideoList(String code, int pageNow) {
        addDisposable(RetrofitClient.getCloudApi().getVideoListByGroup(code, pageNow).compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<EZMonitorVideoEntity>() {
                    @Override
                    public void onSuccess(EZMonitorVideoEntity data) {
                        // Routing null through onFailure gives the view a single failure path
                        // instead of a null entity in onVideoListLoaded.
                        if (data == null) {
                            onFailure("data is empty", "-1");
                            return;
                        }

                        view.onVideoListLoaded(data);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // The code argument, including the "-1" set for an empty payload, is
                        // dropped, so the view cannot tell the two failure kinds apart.
                        view.onDeviceListError(message);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        // Qualified with EZMonitorHomePresenter.this so the call reaches the
                        // presenter's handleError; an unqualified call would resolve to this
                        // override and call itself without end.
                        EZMonitorHomePresenter.this.handleError(throwable);
                    }
                }));
    }


    /**
     * Loads the groups for one code; success goes to onGroupListLoaded, while a failure or a null
     * payload goes to onGroupListFailure.
     */
    public void loadGroups(String code) {
        addDisposable(RetrofitClient.getCloudApi().getVideoGroupByCommunity(code).compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<EZMonitorGroupEntity>() {
                    @Override
                    public void onSuccess(EZMonitorGroupEntity data) {
                        if (data == null) {
                            onFailure("data is empty", "-1");
                            return;
                        }
                        view.onGroupListLoaded(data);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.onGroupListFailure(message);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        EZMonitorHomePresenter.this.handleError(throwable);
                    }
                }));
    }

    /**
     * The payload is typed Object and never inspected, so any success, whatever it carries,
     * reaches onVerifySuccess.
     */
    public void verify(String phone) {
        addDisposable(RetrofitClient.getCloudApi().checkDeviceSupport(phone).compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        view.onVerifySuccess();
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.onVerifyFailure(message);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        EZMonitorHomePresenter.this.handleError(throwable);
                    }
                }));
    }

    /**
     * The four strings go to addDvr in this order: photoUrl, cardId, userName, mobile. Swapping
     * arguments at a call site changes what the server receives, and the compiler cannot catch it
     * because all four are strings.
     */
    public void addDevice(String photoUrl, String cardId, String userName, String mobile) {
        addDisposable(RetrofitClient.getCloudApi().addDvr(photoUrl, cardId, userName, mobile).compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<EZAddDeviceEntity>() {
                    @Override
                    public void onSuccess(EZAddDeviceEntity data) {
                        if (data == null) {
                            onFailure("data is empty", "-1");
                            return;
                        }

                        view.onDeviceAdded(data);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.onAddDeviceFailure(message);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        EZMonitorHomePresenter.this.handleError(throwable);
                    }
                }));
    }

    /**
     * Fetches the access token and hands it both to MonitorPrefs and to EZOpenSDK. The view is
     * never called, whether the request succeeds or fails. The home screen calls it on open.
     */
    public void loadAccessToken(String code) {
        addDisposable(RetrofitClient.getCloudApi().getVideoTokenByCommunityId(code).compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<EZMonitorTokenEntity>() {
                    @Override
                    public void onSuccess(EZMonitorTokenEntity data) {
                        // Here onFailure only logs, so a null payload leaves both the stored token
                        // and the SDK token as they were.
                        if (data == null) {
                            onFailure("data is empty", "-1");
                            return;
                        }
                        // The token itself is not written to the log.
                        LogUtil2.d("获取token>>>>>>");
                        // Stored under the key "EZ_token", which any reader of MonitorPrefs must
                        // use; the same value is then set on the SDK, so the two stay in step
                        // after each successful load.
                        MonitorPrefs.getInstance().putString("EZ_token", data.getToken());
                        EZOpenSDK.getInstance().setAccessToken(data.getToken());
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        LogUtil2.e("获取token失败>>>>>>>" + message);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        LogUtil2.e("获取token请求失败>>>>>>>" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Unlike the network callbacks, this checks for a null view first, so calling it after the
     * view has gone does nothing.
     */
    public void selectVideo(EZMonitorVideoEntity.ListBean.VideoBean videoBean) {
        if (view != null) {
            view.onVideoBeanLoaded(videoBean);
        }
    }
}
