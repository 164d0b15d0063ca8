/*
 * Declares the callbacks a device settings screen implements so DeviceSettingPresenter can report
 * each request's outcome, pairing every success callback with an error callback that receives the
 * failure message.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import com.videogo.openapi.bean.EZDeviceVersion;
import com.dalbenix.smartkeyphone.base.FailureCallback;

public interface DeviceSettingContract {

    interface DeviceSettingView extends FailureCallback {

        /**
         * Receives the name the caller sent to updateDeviceName, not a value read back from the
         * response.
         */
        void onNameUpdated(String name);

        void showUpdateError(String message);

        void showDeviceVersion(EZDeviceVersion version);

        void showVersionError(String message);

        void onDeviceDeleted();

        void showDeleteError(String message);

        void onNameSaved(String name);

        void showNameError(String message);

        void onFileUploaded();

        void showUploadError(String message);

        void onVideoUploaded();

        void showVideoUploadError(String message);
    }

}
