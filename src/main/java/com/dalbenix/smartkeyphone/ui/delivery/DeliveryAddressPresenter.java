/*
 * Presenter for the delivery-address screens. Each network method builds a cloud API call,
 * subscribes an HttpResultObserver whose onSuccess, onFailure and handleError forward to the
 * AddressView, and registers the subscription through addDisposable from BasePresenter.
 * updateAddress, saveRegion and submitAddress call RetrofitClient directly through the shared
 * ioMainSingle transformer. loadAddress goes through HttpRequest.request with a request-URL string
 * and a Gson TypeToken. In all four calls, transport errors go to BasePresenter.handleError rather
 * than to a view method.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.MyDeliveryAddress;
import com.dalbenix.smartkeyphone.http.HttpRequest;

public class DeliveryAddressPresenter extends BasePresenter<AddressContract.AddressView> {

    public DeliveryAddressPresenter(Context context, AddressContract.AddressView view) {
        super(context, view);
    }

    /**
     * Passes all seven fields unchanged to updateShippingAddressByAddressId; nothing here checks
     * them, so empty or null values are passed through as given.
     */
    public void updateAddress(String addressId, String address, String expAddressId, String name, String mobile, String provinceCityDistrict, String provinceCity) {
        addDisposable(RetrofitClient.getCloudApi()
                .updateShippingAddressByAddressId(addressId, address, expAddressId, name, mobile, provinceCityDistrict, provinceCity)
                .compose(RxSchedulers.<Object>ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                        DeliveryAddressPresenter.this.view.showLoading();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        DeliveryAddressPresenter.this.view.showError();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        DeliveryAddressPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * View pass-through with no network call; it does nothing when no view is attached.
     */
    public void showJsonBean(MyDeliveryAddress.JsonBean address) {
        if (view != null) {
            view.showAddress(address);
        }
    }

    /**
     * Only userId, regionId and phone go to updateDefaultAddressByAddressId. regionCode is never
     * sent; it is held final so the success callback can hand the same object back to
     * view.showSelected.
     */
    public void saveRegion(final MyDeliveryAddress.JsonBean regionCode, String userId, String regionId, String phone) {
        addDisposable(RetrofitClient.getCloudApi()
                .updateDefaultAddressByAddressId(userId, regionId, phone)
                .compose(RxSchedulers.<Object>ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                        DeliveryAddressPresenter.this.view.showSelected(regionCode);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        DeliveryAddressPresenter.this.view.onComplete();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        DeliveryAddressPresenter.this.handleError(e);
                    }
                }));
    }

    public void loadAddress(String userId) {
        // The formatted string goes to both HttpRequest.request and the observer, alongside the
        // real call. For example, userId "42" gives "getExpressShippingAddress?userId=42", and a
        // null userId formats as "userId=null".
        String requestUrl = String.format("getExpressShippingAddress?userId=%1$s", userId);
        // The anonymous TypeToken subclass keeps the full generic type
        // HttpResult<MyDeliveryAddress>, which a plain class literal cannot express.
        addDisposable(HttpRequest
                .request(requestUrl, new TypeToken<HttpResult<MyDeliveryAddress>>() {
                }.getType(), RetrofitClient.getCloudApi().getExpressShippingAddress(userId))
                .subscribeWith(new HttpResultObserver<MyDeliveryAddress>(true, requestUrl) {

                    @Override
                    public void onFailure(String msg, String code) {
                        DeliveryAddressPresenter.this.view.showEmpty();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        DeliveryAddressPresenter.this.handleError(e);
                    }

                    @Override
                    public void onSuccess(MyDeliveryAddress data) {
                        // A successful response with a null payload is treated like a server
                        // failure: it goes into onFailure with code "-1", so the view shows its
                        // empty state in both cases.
                        if (data != null) {
                            DeliveryAddressPresenter.this.view.showAddressList(data);
                        } else {
                            onFailure("获取数据为空!", "-1");
                        }
                    }
                }));
    }

    /**
     * Forwards the seven fields to addShippingAddressV2. On success, the string the server returns
     * is passed straight to view.showMessage, and addressDefault is sent as a string.
     */
    public void submitAddress(String userId, String consigneeName, String consigneePhone, String address, String consigneeId, String addressId, String addressDefault) {
        addDisposable(RetrofitClient.getCloudApi()
                .addShippingAddressV2(userId, consigneeName, consigneePhone, address, consigneeId, addressId, addressDefault)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<String>() {

                    @Override
                    public void onSuccess(String data) {
                        DeliveryAddressPresenter.this.view.showMessage(data);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        DeliveryAddressPresenter.this.view.hideLoading();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        DeliveryAddressPresenter.this.handleError(e);
                    }
                }));
    }
}
