/*
 * Declares the callbacks GatewayHomePresenter reports into, on top of those inherited from
 * FailureCallback. Each request has one success and one failure method. Failure methods receive
 * only the server's message string, and the fragment substitutes a default text when it is null. A
 * command result arrives as onTtlockSuccess with the gateway MAC or as onTtlockFailure with no
 * data.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.gateway;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.GatewayWithLockList;
import com.dalbenix.smartkeyphone.bean.TTLockGatewayList;
import com.dalbenix.smartkeyphone.bean.TTLockUid;

public interface GatewayHomeContract {
  interface GatewayHomeView extends FailureCallback {
    void onTtlockFailure();

    void onTtlockSuccess(String gatewayMac);

    void onDeleteSuccess();

    void onRenameSuccess();

    void onRenameFailure(String message);

    void onGatewayWithLockLoaded(GatewayWithLockList response);

    void onGatewayWithLockFailure(String message);

    void onGatewayListLoaded(TTLockGatewayList response);

    void onGatewayListFailure(String message);

    void onUidLoaded(TTLockUid response);

    void onGetUidFailure(String message);

    void onDeleteFailure(String message);
  }
}
