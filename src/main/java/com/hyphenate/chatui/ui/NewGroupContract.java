/*
 * Defines the new-group screen's two callbacks: creation succeeded, or an error message.
 */
package com.hyphenate.chatui.ui;

import com.dalbenix.smartkeyphone.base.FailureCallback;

public interface NewGroupContract {

    interface NewGroupView extends FailureCallback {

        void onCreateSuccess();

        void showError(String msg);

    }

}
