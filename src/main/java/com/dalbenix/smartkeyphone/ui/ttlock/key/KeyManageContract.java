/*
 * Declares the callbacks KeyManagePresenter uses to report results. KeyManageView adds to
 * FailureCallback one success and one failure method for each of six operations: load list,
 * delete, clear, freeze, reset and update period.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.key;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.TTLockAllKeyList;

public interface KeyManageContract {
    interface KeyManageView extends FailureCallback {
        void onFreezeKeyFailure(String msg);

        void onDeleteKeyFailure(String msg);

        void onClearKeysFailure(String msg);

        void onResetKeyFailure(String msg);

        void onDeleteKeySuccess();

        void onUpdateKeyPeriodFailure(String msg);

        void onClearKeysSuccess();

        void onResetKeySuccess();

        void onFreezeKeySuccess();

        void onUpdateKeyPeriodSuccess();

        void onLoadKeyListSuccess(TTLockAllKeyList allKeyList);

        void onLoadKeyListFailure(String msg);
    }
}
