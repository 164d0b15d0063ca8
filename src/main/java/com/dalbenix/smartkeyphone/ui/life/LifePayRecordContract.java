/*
 * View2 callbacks for pay records: a failure message or the loaded list, alongside the methods
 * inherited from FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.life;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.LifePayRecordList;

import java.util.List;

/**
 * 缴费记录
 */

public interface LifePayRecordContract {

    interface View2 extends FailureCallback {
        void onLoadFailure(String message);

        void onLoadSuccess(List<LifePayRecordList> list);
    }
}
