/*
 * View callbacks for changing a room's remark: showError with text, or onSuccess.
 */
package com.dalbenix.smartkeyphone.ui.key;

import com.dalbenix.smartkeyphone.base.FailureCallback;

public interface UpdateRoomRemarkContract {

    interface UpdateRoomRemarkView extends FailureCallback {
        void showError(String text);

        void onSuccess();
    }
}
