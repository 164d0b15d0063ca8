/*
 * Declares the favourites screen's callbacks: two outcomes for loading the collected items, where
 * failure carries an error text, and two for cancelling a collection, which carry none.
 */
package com.dalbenix.smartkeyphone.ui.person;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.MyCollectList;

import java.util.List;

/**
 * Description:我的收藏的契约类
 */
public interface MyCollectContract {
    interface MyCollectViewListener extends FailureCallback {
        void onGetCollectListSuccess(List<MyCollectList> collectList);

        void onGetCollectListFailure(String error);

        void onCancelCollectSuccess();

        void onCancelCollectFailure();
    }
}
