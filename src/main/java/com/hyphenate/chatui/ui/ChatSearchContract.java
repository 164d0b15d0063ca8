/*
 * Declares the view callbacks that ChatSearchPresenter drives: one for search completion and one
 * for a failure message.
 */
package com.hyphenate.chatui.ui;

import com.dalbenix.smartkeyphone.base.FailureCallback;

public interface ChatSearchContract {

    interface View2 extends FailureCallback {
        void onSearchDone();

        void showResult(String msg);
    }
}
