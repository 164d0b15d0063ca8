/*
 * Lists the callbacks the invite screen needs: acceptance succeeded with a group name, acceptance
 * failed, general errors, and marking one button's invite as accepted.
 */
package com.hyphenate.chatui.ui;

import android.widget.Button;

import com.hyphenate.chatui.domain.InviteMessage;
import com.dalbenix.smartkeyphone.base.FailureCallback;

public interface InviteContract {

    interface InviteView extends FailureCallback {

        void showAcceptSuccess(String groupName);

        void showAcceptFailure(String msg);

        void showError(String msg);

        void showInviteAccepted(Button button, InviteMessage message);

    }

}
