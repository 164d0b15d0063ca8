package com.dalbenix.smartkeyphone.ui2;

/**
 * The state of a door opening as the key screen shows it.
 */
public interface StatusCallback {
    void onError();

    void onSuccess();

    void onFinish();
}
