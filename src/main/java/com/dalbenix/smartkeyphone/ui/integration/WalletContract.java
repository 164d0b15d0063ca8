/*
 * Callbacks WalletPresenter drives: showWallet receives the reply as is, null included, and
 * onWalletFailed covers a failure response.
 */
package com.dalbenix.smartkeyphone.ui.integration;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.UserIntegration;

/**
 * 功能: 钱包信息回调处理
 */

public interface WalletContract {

    interface WalletView extends FailureCallback {
        void showWallet(UserIntegration bean);
        void onWalletFailed();
    }
}
