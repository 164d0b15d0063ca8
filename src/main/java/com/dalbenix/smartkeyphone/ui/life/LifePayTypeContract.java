package com.dalbenix.smartkeyphone.ui.life;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.LifePayTypeEntity;

import java.util.List;

/**
 * 缴纳类别
 */

public interface LifePayTypeContract {
    /**
     * Callbacks for LifePayTypePresenter. On failure only the message is passed.
     */
    interface View2 extends FailureCallback {
        void onLoadFailure(String message);

        void onLoadSuccess(List<LifePayTypeEntity> payTypeEntities);
    }
}
