/*
 * Callback contract between EZMonitorHomePresenter and the home screen: each presenter request
 * reports its success or failure through its own method here, and errors go through the
 * FailureCallback it extends.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.EZAddDeviceEntity;
import com.dalbenix.smartkeyphone.bean.EZMonitorGroupEntity;
import com.dalbenix.smartkeyphone.bean.EZMonitorVideoEntity;

public interface EZMonitorHomeContract {

    interface HomeView extends FailureCallback {
        void onDeviceListError(String errorMsg);

        void onAddDeviceFailure(String message);

        void onVerifyFailure(String message);

        void onVerifySuccess();

        void onDeviceAdded(EZAddDeviceEntity data);

        void onGroupListLoaded(EZMonitorGroupEntity data);
        /**
         * Called synchronously from selectVideo, not after a network request, unlike the other
         * success callbacks.
         */
        void onVideoBeanLoaded(EZMonitorVideoEntity.ListBean.VideoBean bean);

        void onVideoListLoaded(EZMonitorVideoEntity data);

        void onGroupListFailure(String message);
    }
}
