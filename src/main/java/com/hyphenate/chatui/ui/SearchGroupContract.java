/*
 * Defines the group-search view: a list of matching groups and an error callback, along with
 * FailureCallback's members.
 */
package com.hyphenate.chatui.ui;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.SearchGroupByName;

import java.util.List;

public interface SearchGroupContract {

    interface SearchGroupView extends FailureCallback {

        void showResults(List<SearchGroupByName> groups);

        /**
         * SearchGroupPresenter passes the failure message text here, even though the parameter is
         * named code.
         */
        void showError(String code);

    }
}
