package com.dalbenix.smartkeyphone.ui.monitor;

import com.lechange.opensdk.api.bean.GetAlarmMessage;
import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.LCChannelEntity;
import com.dalbenix.smartkeyphone.bean.LCMonitorRecord;

import java.util.List;

/**
 * Callbacks through which the presenter reports results to the record screen.
 */
public interface MonitorRecordContract {
    /**
     * Failure callbacks come from FailureCallback. The record fragment acts only on the record
     * callbacks and leaves the rest empty.
     */
    interface MonitorRecordView extends FailureCallback {
        void onLocalRecordsLoaded(List<LCMonitorRecord> records);

        void onCloudRecordsLoaded(List<LCMonitorRecord> records);

        /**
         * Gets an error code; onRecordsError gets a message. The fragment treats both alike.
         */
        void onRecordsFailed(String errorCode);

        void onRecordsError(String error);

        void onInfoMessage(String result);

        void onTextResult(String text);

        void onChannelsLoaded(List<LCChannelEntity> channels);

        void onChannelLoaded(LCChannelEntity channel);

        void onAlarmsLoaded(List<GetAlarmMessage.ResponseData.AlarmsElement> alarms);

        void onAlarmLoaded(GetAlarmMessage.ResponseData.AlarmsElement alarm);

        void onChannelSelected(LCChannelEntity info);

        void onAlarmSelected(GetAlarmMessage.ResponseData.AlarmsElement info);

        void onChannelClicked(LCChannelEntity info);

        void onChannelItemClick(LCChannelEntity info, int position);

        void onMessageReceived(String msg);

        void onCountChanged(int num);

        void onStatusChanged(int status);

        void onNotice(String msg);

        void onCloudMessage(String msg);
    }
}
