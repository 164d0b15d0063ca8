/*
 * Sends coupon requests for the coupon screens and passes each outcome to the CouponView. Each
 * network call builds an Rx chain and subscribes an HttpResultObserver whose success and failure
 * callbacks forward to the matching view method. The subscription is handed to addDisposable from
 * BasePresenter, and thrown errors go to the presenter's own handleError. The last two methods
 * make no request; they only pass a coupon, as is or reshaped, to the view when one is attached.
 */
package com.dalbenix.smartkeyphone.ui.coupon;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvafen.utils.JsonUtil;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.http.HttpRequest;
import com.dalbenix.smartkeyphone.bean.CouponEntity;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.ShopListByTypeId;

import java.lang.reflect.Type;
import java.util.List;

public class CouponPresenter extends BasePresenter<CouponContract.CouponView> {
    public CouponPresenter(Context context, CouponContract.CouponView view) {
        super(context, view);
    }

    /**
     * Redeems a coupon code for the user; the response body is ignored, and only success or the
     * server's message reaches the view.
     */
    public void exchangeCoupon(String userId, String couponCode) {
        addDisposable(RetrofitClient.getApiService().receiverCoupon(userId, couponCode)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.onReceiveSuccess();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.onReceiveFailed(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        CouponPresenter.this.handleError(e);
                    }
                }));
    }

    public void loadUserCoupons(String userId, String type) {
        // For example, userId "42" and type "1" give "getUserCouponList?userId=42&isExpire=1";
        // this string goes to both HttpRequest.request and the observer, alongside the actual API
        // call.
        final String url = String.format("getUserCouponList?userId=%1$s&isExpire=%2$s", userId, type);
        // An anonymous TypeToken subclass keeps the full generic type
        // HttpResult<List<CouponEntity>>, which a plain class literal would lose to erasure.
        Type couponType = new TypeToken<HttpResult<List<CouponEntity>>>(){}.getType();

        addDisposable(HttpRequest.request(url, couponType, RetrofitClient.getApiService().getUserCouponList(userId, type))
                .subscribeWith(new HttpResultObserver<List<CouponEntity>>(true, url) {
                    @Override
                    public void onSuccess(List<CouponEntity> list) {
                        view.onListLoaded(list);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.onListFailed(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        CouponPresenter.this.handleError(e);
                    }
                }));
    }

    public void loadShopCoupons(String userId, int lat, String lng) {
        addDisposable(RetrofitClient.getApiService().getReceiveCouponList(userId, lat, lng)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpResultObserver<List<CouponEntity>>() {
                    @Override
                    public void onSuccess(List<CouponEntity> list) {
                        view.onClaimableLoaded(list);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        view.onClaimableFailed(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        CouponPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * Turns a coupon into a ShopListByTypeId by writing it to JSON and reading it back, so only
     * fields whose JSON names match carry over. Any exception is printed and swallowed, and the
     * view is then not told.
     */
    public void dispatchShopList(CouponEntity coupon) {
        try {
            Gson gson = JsonUtil.getGson();
            ShopListByTypeId shopInfo = gson.fromJson(gson.toJson(coupon), ShopListByTypeId.class);
            if (view != null) {
                view.openShop(shopInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectCoupon(CouponEntity coupon) {
        if (view != null) {
            view.receiveCoupon(coupon);
        }
    }
}
