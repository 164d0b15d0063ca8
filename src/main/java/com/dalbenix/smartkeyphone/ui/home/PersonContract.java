/*
 * View callbacks that PersonPresenter drives, one per loaded result, plus separate error paths for
 * the follow statistics, for the integration load and for generic messages.
 */
package com.dalbenix.smartkeyphone.ui.home;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.PostAndFollowAndFansNumber;
import com.dalbenix.smartkeyphone.bean.RecommendedDownload;
import com.dalbenix.smartkeyphone.bean.UserIntegration;

public interface PersonContract {
    interface PersonView extends FailureCallback {

        void showFollowError(String message);

        void showLoadError();

        void showUserIntegration(UserIntegration userIntegration);

        void showFollowStats(PostAndFollowAndFansNumber user);

        void showRecommendedDownload(RecommendedDownload recommendedDownload);

        void showErrorMessage(String message);
    }
}
