/*
 * View-side contract telling the UI whether a request failed offline or at the server.
 */
package com.dalbenix.smartkeyphone.base;

public interface FailureCallback {
    void onNetworkFailure();

    void onServerFailure();

}
