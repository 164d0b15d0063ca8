/*
 * Gives QR code views default methods that forward each name to its partner, so a view overriding
 * onQRCodeData or onSetQRCodeData, and one of the two message methods, is reached under both
 * names.
 */
package com.dalbenix.smartkeyphone.ui.person;

import com.dalbenix.smartkeyphone.base.FailureCallback;

/**
 * Description:二维码数据的契约类. 用户二维码界面实现 onQRCodeData/showQRCodeMessage, 群二维码界面
 * 实现 onSetQRCodeData/onGetQRCodeFailure; 每对中的一个名字转到另一个, 实现者各实现其一.
 */
public interface QRCodeContract {
    interface QRCodeView extends FailureCallback {
        default void onQRCodeData(String data) { onSetQRCodeData(data); }

        default void onSetQRCodeData(String data) { onQRCodeData(data); }

        default void showQRCodeMessage(String message) { onGetQRCodeFailure(message); }

        default void onGetQRCodeFailure(String message) { showQRCodeMessage(message); }
    }
}
