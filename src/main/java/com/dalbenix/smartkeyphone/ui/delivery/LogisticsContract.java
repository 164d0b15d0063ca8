/*
 * Declares the view callbacks LogisticsPresenter drives: showing a DeliveryTraceInfo result or an
 * error layout, alongside those inherited from FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.DeliveryTraceInfo;

public interface LogisticsContract {
    public interface LogisticsView extends FailureCallback {

        /**
         * 显示追踪信息
         */
        void showTraceInfo(DeliveryTraceInfo bean);

        /**
         * 显示错误布局
         */
        void showError();


    }
}
