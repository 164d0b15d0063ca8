/*
 * Defines the friend verify view's callbacks: a contact list, a search error, and the success or
 * error of adding a friend, plus those inherited from FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.smartkeyphone.base.FailureCallback;

import java.util.List;

public interface FriendVerifyContract {
    interface FriendVerifyView extends FailureCallback {
        void showSearchError(String msg);
        void showContacts(List<EaseUser> easeUsers);
        void onAddSuccess();
        void showAddError(String msg);
    }
}
