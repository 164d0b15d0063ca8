/*
 * Declares the room-operation view: FailureCallback plus an error-message output and a success
 * signal.
 */
package com.dalbenix.smartkeyphone.ui.key;

import com.dalbenix.smartkeyphone.base.FailureCallback;

public interface RoomOperationContract {
    interface RoomOperationView extends FailureCallback{

        void showError(String error);

        void onSuccess();
    }
}
