/*
 * View callbacks for the owner check: showError with text, or onSuccess.
 */
package com.dalbenix.smartkeyphone.ui.key;

import com.dalbenix.smartkeyphone.base.FailureCallback;

public interface VerifyIdentityOwnerContract {

    interface VerifyIdentityOwnerView extends FailureCallback {
        void showError(String text);

        void onSuccess();
    }
}
