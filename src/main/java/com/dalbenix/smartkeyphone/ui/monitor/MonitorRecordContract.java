/*
 * Declares the callbacks a monitor screen receives: results for channels, local and cloud
 * recordings, alarms, alarm deletion, inspection plan and cloud storage changes, several of them
 * paired with a failure callback taking a message string. Because MonitorRecordView is a single
 * interface, an implementer must supply every method even when it uses only a few, as the record
 * list fragment does by leaving most of them empty.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import com.lechange.opensdk.api.bean.GetAlarmMessage;
import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.LCChannelEntity;
import com.dalbenix.smartkeyphone.bean.LCMonitorRecord;

import java.util.List;

public interface MonitorRecordContract {
    /**
     * Extends FailureCallback, so an implementation also carries whatever generic failure methods
     * that interface declares, beside the specific ones below.
     */
    interface MonitorRecordView extends FailureCallback {
        void onChannelsLoaded(List<LCChannelEntity> channels);

        void onChannelsFailure(String errorMsg);

        void onChannelAdded(LCChannelEntity channelInfo);

        void onChannelUpdated(LCChannelEntity channelInfo);

        void onChannelShown(LCChannelEntity channelInfo);

        void onChannelShownAt(LCChannelEntity channelInfo, int position);

        void onLocalRecordsLoaded(List<LCMonitorRecord> records);

        void onLocalRecordsFailure(String errorMsg);

        void onCloudRecordsLoaded(List<LCMonitorRecord> records);

        void onCloudRecordsFailure(String errorMsg);

        void onAlarmsLoaded(List<GetAlarmMessage.ResponseData.AlarmsElement> alarms);

        void onRecordsFailure(String errorMsg);

        void onDeleteAlarm(GetAlarmMessage.ResponseData.AlarmsElement alarmInfo);

        void onAlarmDeleted(GetAlarmMessage.ResponseData.AlarmsElement alarmInfo);

        void onDeleteFailure(String errorMsg);

        void onInspectionPlanChanged(int alarmCode);

        void onInspectionPlanFailure(String errorMsg);

        void onCloudStorageChanged(int cloudStorType);

        void onCloudStorageFailure(String errorMsg);
    }
}
