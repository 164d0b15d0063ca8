/*
 * Callbacks that a neighbor-finding view implements, inheriting FailureCallback, so its presenter
 * can push a neighbor list, a community head count, a message or a load error.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.NumOfPeopleInCommunity;

import java.util.List;

public interface FindNeighborContract {

    /**
     * FindNeighborView
     */
    interface FindNeighborView extends FailureCallback {

        void showLoadError();

        void showNeighbors(List<EaseUser> neighbors);

        void showNumOfPeople(NumOfPeopleInCommunity num);

        void showMessage(String message);

    }
}
