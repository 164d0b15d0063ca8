/*
 * Callbacks IntegrationPresenter drives: showIntegrationDetail for a non-null reply, and
 * onRequestFailed for a null reply or a failure response.
 */
package com.dalbenix.smartkeyphone.ui.integration;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.IntegrationDetailedByUserId;

/**
 * 功能: 积分明细回调处理
 */

public interface IntegrationContract {


    interface IntegrationView extends FailureCallback {
        void showIntegrationDetail(IntegrationDetailedByUserId bean);
        void onRequestFailed();
    }
}
