/*
 * Declares the callbacks a repair-list screen implements: it receives the loaded records or an
 * empty-state notice, plus inherited failure callbacks.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.AreaRepairListBean;

import java.util.List;

public interface AreaRepairContract {
    interface AreaRepairView extends FailureCallback {
        void showRepairList(List<AreaRepairListBean> records);

        void showNoData();
    }
}
