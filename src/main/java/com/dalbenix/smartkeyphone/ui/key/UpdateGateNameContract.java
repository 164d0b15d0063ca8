/*
 * View callbacks for renaming a gate: showError with a message, or onSuccess.
 */
package com.dalbenix.smartkeyphone.ui.key;

import com.dalbenix.smartkeyphone.base.FailureCallback;

public interface UpdateGateNameContract {

    interface UpdateGateNameView extends FailureCallback {
        void showError(String errorStr);

        void onSuccess();
    }
}
