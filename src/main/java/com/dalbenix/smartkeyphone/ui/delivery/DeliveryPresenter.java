/*
 * Presenter that fetches the send-delivery control info for a user and community, and submits a
 * new delivery request. Each outcome is pushed to a DeliveryIssuedView. Both methods subscribe an
 * HttpResultObserver whose onSuccess, onFailure and handleError branches map to view calls, and
 * errors are forwarded to the base presenter's handleError. Each subscription is passed to
 * addDisposable so the base presenter keeps track of it.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.DeliveryIssuedControlInfo;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.http.HttpRequest;

import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class DeliveryPresenter extends BasePresenter<DeliveryIssuedContract.DeliveryIssuedView> {

    public DeliveryPresenter(Context context, DeliveryIssuedContract.DeliveryIssuedView view) {
        super(context, view);
    }

    /**
     * 加载发快递的控制信息
     *
     * @param userId 用户ID
     */
    public void loadDeliveryControlInfo(final String userId, final String communityId) {
        // The formatted path is passed both to HttpRequest.request and to the observer, alongside
        // the actual Retrofit call. For example, userId u1 and communityId c9 give
        // getIWantToSendDeliveryCotrollerInfo?userId=u1&communityId=c9.
        String url = String.format("getIWantToSendDeliveryCotrollerInfo?userId=%1$s&communityId=%2$s", userId, communityId);
        // The anonymous TypeToken subclass keeps the generic HttpResult<DeliveryIssuedControlInfo>
        // type at runtime, which a plain class literal cannot express.
        Type type = new TypeToken<HttpResult<DeliveryIssuedControlInfo>>() {
        }.getType();
        Observable<HttpResult<DeliveryIssuedControlInfo>> observable = RetrofitClient.getCloudApi().getIWantToSendDeliveryCotrollerInfo(userId, communityId);
        Disposable disposable = HttpRequest.request(url, type, observable).subscribeWith(new HttpResultObserver<DeliveryIssuedControlInfo>(true, url) {
            @Override
            public void onSuccess(DeliveryIssuedControlInfo info) {
                // A successful response with no payload is turned into a failure with code -1. The
                // view then gets showIssuedMessage instead of showIssuedInfo with null.
                if (info == null)
                    onFailure("获取数据为空!", "-1");
                else
                    view.showIssuedInfo(info);
            }

            @Override
            public void onFailure(String msg, String code) {
                view.showIssuedMessage(msg);
            }

            @Override
            public void handleError(Throwable throwable) {
                DeliveryPresenter.this.handleError(throwable);
            }
        });
        addDisposable(disposable);
    }

    /**
     * 发布快递
     */
    public void submitDelivery(String communityId, String shPhone, String shName, String shAddress, String shContent,
                               String qhContent, String mdContent, String phone, String nickName, String yzCode,
                               String pickUpTime, String weight, String tipMoney, String peisongphone,
                               String longitude, String latitude) {
        // The sixteen form values go to sendRequestOfDelievery in parameter order. Success reports
        // through showEmpty, and a server failure reports through showFailure, which discards the
        // message and code.
        Disposable disposable = RetrofitClient.getCloudApi().sendRequestOfDelievery(communityId, shPhone, shName, shAddress, shContent,
                qhContent, mdContent, phone, nickName, yzCode, pickUpTime, weight, tipMoney,
                peisongphone, longitude, latitude)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.showEmpty();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.showFailure();
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        DeliveryPresenter.this.handleError(throwable);
                    }
                });
        addDisposable(disposable);
    }
}
