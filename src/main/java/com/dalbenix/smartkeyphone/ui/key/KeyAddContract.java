/*
 * Declares the callbacks the key-add screen's view must implement, so a presenter can show hints,
 * fees, key counts, results, the found user and given-key data, clear input, and report success or
 * failure.
 */
package com.dalbenix.smartkeyphone.ui.key;

import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.FreeKeyNumberAndKeyFeeByBuildingId;
import com.dalbenix.smartkeyphone.bean.GiveKey;

public interface KeyAddContract {

    interface KeyAddView extends FailureCallback {
        void showHint(String hint);

        void clearInput();

        void showWarning(String warning);

        void showKeyFee(FreeKeyNumberAndKeyFeeByBuildingId result);

        void showKeyNumber(String freeKeyNum);

        void showToast(String text);

        void showKeyResult(String code, String text);

        void showNotice(String notice);

        void showUser(EaseUser user);

        void showGiveKey(GiveKey result);

        /**
         * Takes only a code, with no message.
         */
        void onFailure(String code);

        void onSuccess();
    }
}
