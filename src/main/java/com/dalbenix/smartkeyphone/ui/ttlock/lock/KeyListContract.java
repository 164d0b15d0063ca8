/*
 * Declares the view callbacks for a key-list screen. It extends FailureCallback, so its failure
 * methods come along too. onKeyListLoaded receives the items together with an isMore flag.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.TTLockKeyList;

import java.util.List;

public interface KeyListContract {
    interface KeyListView extends FailureCallback {
        void showLoading();
        void showEmpty(String message);
        void onKeyListFailure(String message);
        void onKeyAdded(String keyId, String message);
        void onKeyUpdated(String updateName, String updateVal, String attr, int type);
        void onKeyListLoaded(List<TTLockKeyList.KeyList> keyList, boolean isMore);
    }
}
