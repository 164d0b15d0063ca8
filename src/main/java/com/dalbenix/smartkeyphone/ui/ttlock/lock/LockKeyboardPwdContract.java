/*
 * Declares the view callbacks that KeyboardPwdPresenter calls for creating, deleting and updating
 * keyboard passwords; the view also inherits FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.TTLocKeyboardPwd;

public interface LockKeyboardPwdContract {

    interface LockKeyboardPwdView extends FailureCallback {

        void onSuccess();

        void onFailed(String message);

        void onDeleteFailed(String message);

        void onDeleted();

        void onKeyboardPwdCreated(TTLocKeyboardPwd keyboardPwd);

        void onCreateFailed(String message);
    }

}
