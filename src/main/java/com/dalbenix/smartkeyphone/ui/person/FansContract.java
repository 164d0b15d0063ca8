/*
 * Declares the callbacks a fans screen's view provides: showing a message, an empty state, showing
 * or appending one or several EaseUser entries, and hiding the loading indicator.
 */
package com.dalbenix.smartkeyphone.ui.person;

import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.smartkeyphone.base.FailureCallback;

import java.util.List;

public interface FansContract {
    interface FansView extends FailureCallback {
        void showMessage(String msg);

        void showEmpty();

        void showUser(EaseUser user);

        void showUsers(List<EaseUser> users);

        void addUser(EaseUser user);

        void addUsers(List<EaseUser> users);

        void hideLoading();
    }
}
