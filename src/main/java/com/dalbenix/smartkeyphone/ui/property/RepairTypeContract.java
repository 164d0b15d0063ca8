/*
 * Callbacks for the two-step repair type lookup: top-level types and subtypes report their success
 * or failure separately, beside the inherited failure callbacks.
 */
package com.dalbenix.smartkeyphone.ui.property;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.RepairTypeBig;
import com.dalbenix.smartkeyphone.bean.RepairTypeSmall;

public interface RepairTypeContract {
    interface RepairTypeView extends FailureCallback {
        void onBigTypeLoaded(RepairTypeBig successBig);

        void onSmallTypeLoaded(RepairTypeSmall successSmall);

        void onBigTypeFailed();

        void onSmallTypeFailed();
    }
}
