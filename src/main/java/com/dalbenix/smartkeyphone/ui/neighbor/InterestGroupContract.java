/*
 * Declares the callbacks a presenter uses on the interest group screen to show recommended groups,
 * an error message and a background drawable, plus those of FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.graphics.drawable.Drawable;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.RecommendedGroups;

public interface InterestGroupContract {
    public interface InterestGroupView extends FailureCallback {
        void showRecommendedGroups(RecommendedGroups recommendedGroups);

        void showError(String message);

        void showBackground(Drawable background);
    }
}
