/*
 * View callbacks that LifePresenter drives: showLifeHomeData for a non-null result, and showEmpty
 * when the load reports failure or returns no data.
 */
package com.dalbenix.smartkeyphone.ui.home;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.LifeHomeData;

public interface LifeContract {
    interface LifeView extends FailureCallback {
        void showLifeHomeData(LifeHomeData homeData);

        void showEmpty();
    }
}
