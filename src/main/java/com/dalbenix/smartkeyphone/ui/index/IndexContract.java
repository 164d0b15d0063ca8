/*
 * View side of the index screen: showing an advertisement plus an empty-result callback, on top of
 * FailureCallback's methods.
 */
package com.dalbenix.smartkeyphone.ui.index;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.AdvertiseByPosition;

public interface IndexContract {

    interface IndexView extends FailureCallback {
        void showAdvertise(AdvertiseByPosition advertise);

        void onAdvertiseEmpty();
    }

}
