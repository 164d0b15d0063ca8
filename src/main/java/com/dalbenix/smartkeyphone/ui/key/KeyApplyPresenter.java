/*
 * Sends the key-application screen's server requests and routes each reply to a KeyAddContract
 * view. Every public method follows one pattern: call a RetrofitClient cloud API method, compose
 * RxSchedulers.ioMainSingle(), subscribe an HttpResultObserver whose onSuccess and onFailure pick
 * a view callback, and register the subscription with addDisposable. The methods share no state
 * besides the view and the base presenter, so they can be called in any order and several requests
 * can be pending at once. Replies reach the view in whatever order the server answers.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.FreeKeyNumberAndKeyFeeByBuildingId;
import com.dalbenix.smartkeyphone.bean.GiveKey;

import io.reactivex.disposables.Disposable;

/**
 * Describe:钥匙申请中间Presenter
 */
public class KeyApplyPresenter extends BasePresenter<KeyAddContract.KeyAddView> {

    public KeyApplyPresenter(Context context, KeyAddContract.KeyAddView view) {
        super(context, view);
    }

    /**
     * Looks up a user by phone number. A found user goes to showUser, and a failure reply's
     * message goes to showToast.
     */
    public void loadEaseUser(String userName) {
        Disposable disposable = RetrofitClient.getCloudApi().getTUserByPhone(userName)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<EaseUser>() {
                    @Override
                    public void onSuccess(EaseUser user) {
                        view.showUser(user);
                    }

                    @Override
                    public void onFailure(String errorMessage, String stateCode) {
                        view.showToast(errorMessage);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Qualified call: unqualified, handleError would resolve to this
                        // observer's own method and call itself forever. The same holds in each
                        // observer below.
                        KeyApplyPresenter.this.handleError(e);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Submits a key application. The response body is ignored: success only triggers
     * view.onSuccess, and a failure message is shown through showHint.
     */
    public void submitRequest(String buildingId, String houseId, String address, String user, String remark) {
        Disposable disposable = RetrofitClient.getCloudApi().applyKey(buildingId, houseId, address, user, remark)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.onSuccess();
                    }

                    @Override
                    public void onFailure(String errorMessage, String stateCode) {
                        view.showHint(errorMessage);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        KeyApplyPresenter.this.handleError(e);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Asks for the free key number and key fee for the given address. A fee object goes to
     * showKeyFee, and every failure text goes to showKeyNumber.
     */
    public void loadBuildingKeyInfo(String address) {
        Disposable disposable = RetrofitClient.getCloudApi().getFreeKeyNumberAndKeyFeeByBuildingIdFromServer(address)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<FreeKeyNumberAndKeyFeeByBuildingId>() {
                    @Override
                    public void onSuccess(FreeKeyNumberAndKeyFeeByBuildingId feeByBuildingId) {
                        // A successful reply with no data is turned into a failure, so the view
                        // receives "data is empty" through showKeyNumber rather than a null fee.
                        if (feeByBuildingId == null)
                            onFailure("data is empty", "-1");
                        else
                            view.showKeyFee(feeByBuildingId);
                    }

                    @Override
                    public void onFailure(String errorMessage, String stateCode) {
                        view.showKeyNumber(errorMessage);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        KeyApplyPresenter.this.handleError(e);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Gives the key to the owner's mobile for a building and house. The resulting GiveKey goes to
     * showGiveKey, and a failure message goes to the view's onFailure.
     */
    public void giveKey(String keyId, String ownerMobile, String buildingId, String houseId, String address) {
        Disposable disposable = RetrofitClient.getCloudApi().giveKey(keyId, ownerMobile, buildingId, houseId, address)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<GiveKey>() {
                    @Override
                    public void onSuccess(GiveKey giveKey) {
                        view.showGiveKey(giveKey);
                    }

                    @Override
                    public void onFailure(String errorMessage, String stateCode) {
                        view.onFailure(errorMessage);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        KeyApplyPresenter.this.handleError(e);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Calls giveNewKey with the six values. Success only calls clearInput with the reply ignored,
     * and a failure message goes to showNotice.
     */
    public void sendKeyCode(String keyId, String mobile, String type, String caller, String called, String notice) {
        Disposable disposable = RetrofitClient.getCloudApi().giveNewKey(keyId, mobile, type, caller, called, notice)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.clearInput();
                    }

                    @Override
                    public void onFailure(String errorMessage, String stateCode) {
                        view.showNotice(errorMessage);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        KeyApplyPresenter.this.handleError(e);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Requests a key through the appPay endpoint and passes the returned string, together with the
     * original type, to showKeyResult. The type parameter is final because the anonymous observer
     * captures it. The eighth appPay argument is always sent as null.
     */
    public void requestKeyToken(final String type, String keyType, String openTimes, String name, String mobile,
                                String bindType, String time, String autoCall) {
        Disposable disposable = RetrofitClient.getCloudApi().appPay(type, keyType, openTimes, name,
                mobile, bindType, time, null, autoCall)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // A null payload is handled as a failure, so showWarning receives "data is
                        // empty". The state code "-1" is not used by onFailure.
                        if (s == null)
                            onFailure("data is empty", "-1");
                        else
                            view.showKeyResult(s, type);
                    }

                    @Override
                    public void onFailure(String errorMessage, String stateCode) {
                        view.showWarning(errorMessage);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        KeyApplyPresenter.this.handleError(e);
                    }
                });
        addDisposable(disposable);
    }

}
