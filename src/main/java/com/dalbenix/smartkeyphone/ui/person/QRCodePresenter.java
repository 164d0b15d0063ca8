/*
 * Sends QR code content and type to the cloud API and hands the returned string to the view
 * through onQRCodeData, or the server's failure message through showQRCodeMessage; thrown errors
 * go to the base presenter's handleError. Because QRCodeContract forwards each of those names to
 * its partner, views that implement either name of a pair still receive the call.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

/**
 * 二维码数据: 把二维码内容(JSON)交给服务器登记, 服务器返回要画进二维码的文字.
 */
public class QRCodePresenter extends BasePresenter<QRCodeContract.QRCodeView> {

    public QRCodePresenter(Context context, QRCodeContract.QRCodeView view) {
        super(context, view);
    }

    /**
     * @param content 二维码内容(JSON)
     * @param type    二维码类型
     */
    public void getQRCodeData(String content, String type) {
        addDisposable(RetrofitClient.getCloudApi().setTwoDimensionCodekey(content, type)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        view.onQRCodeData(data);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showQRCodeMessage(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Qualified call so it reaches the presenter's handleError, not this
                        // anonymous observer's override.
                        QRCodePresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * Alias of getQRCodeData with the same arguments.
     */
    public void requestQRCode(String content, String type) { getQRCodeData(content, type); }
}
