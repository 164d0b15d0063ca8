/*
 * Declares the callbacks FingerprintPresenter uses to report loads, adds and deletes of
 * fingerprints back to a screen; FingerprintHomeFragment implements them.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.fingerprint;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.TTLockFingerprint;

public interface FingerprintContract {
    /**
     * Network and server failures come through the inherited FailureCallback. Results of
     * changeFingerprintPeriod also arrive through the add callbacks, and the home fragment shows a
     * default text when a failure message is null.
     */
    interface View2 extends FailureCallback {

        /**
         * 获取指纹列表成功
         *
         * @param fingerprint
         */
        void onFingerprintsLoaded(TTLockFingerprint fingerprint);

        /**
         * 获取指纹列表失败
         *
         * @param message
         */
        void onLoadFailure(String message);

        /**
         * 添加指纹成功
         */
        void onAddSuccess();

        /**
         * 添加指纹失败
         *
         * @param message
         */
        void onAddFailure(String message);

        /**
         * 删除指纹成功
         */
        void onDeleteSuccess();

        /**
         * 删除指纹失败
         *
         * @param message
         */
        void onDeleteFailure(String message);
    }
}
