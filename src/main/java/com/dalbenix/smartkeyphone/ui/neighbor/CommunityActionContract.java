/*
 * Lists what the view must show: the label set, the user's actions and the chosen label, plus two
 * error texts. It extends FailureCallback, so implementers also carry that interface's methods.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.NeighborActionByUserId;
import com.dalbenix.smartkeyphone.bean.NeighborActionLabel;

import java.util.List;

/**
 * View contract for CommunityActionPresenter. showListError reports action list failures and
 * showErrorMessage reports label failures.
 */
public interface CommunityActionContract {
    public interface NeighborActionView extends FailureCallback {
        void showActionLabels(List<NeighborActionLabel> actionLabels);

        void showUserActions(List<NeighborActionByUserId> neighborActionByUserId);

        void showLabelSelected(NeighborActionLabel actionLabel);

        void showListError(String message);

        void showErrorMessage(String msg);
    }
}
