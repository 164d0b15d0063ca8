/*
 * Callbacks through which the repair list presenter reports a loaded page or a failed request, on
 * top of the inherited failure callbacks.
 */
package com.dalbenix.smartkeyphone.ui.property;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.MyRepairList;

public interface RepairListContract {
    interface RepairListView extends FailureCallback {
        void onRepairListLoaded(MyRepairList repairList);

        void onRepairListFailed();
    }
}
