/*
 * Declares the View2 callbacks for estate payment: pay parameters, a pay failure code, a load
 * failure message, or the loaded estate entities.
 */
package com.dalbenix.smartkeyphone.ui.life;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.LifePayEstateEntity;

import java.util.List;

/**
 * 生活缴费-物业费缴纳
 */
public interface LifePayEstateContract {

    interface View2 extends FailureCallback {
        void onPayParamsReceived(String params);

        void onPayFailure(String resultCode);

        void onLoadFailure(String message);

        void onLoadSuccess(List<LifePayEstateEntity> estateEntities);
    }
}
