/*
 * Binds alarm messages to list rows: a thumbnail with a placeholder, the alarm time through
 * DateUtil.formatDateTime, and a delete icon that opens a confirmation dialog. Row actions go to
 * the MonitorPresenter given at construction, which is called without a null check.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.view.View;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.widget.AlertDialogBuilder;
import com.lechange.opensdk.api.bean.GetAlarmMessage;
import com.dalbenix.smartkeyphone.ui.monitor.MonitorPresenter;
import com.dalbenix.smartkeyphone.util.DateUtil;

import java.util.List;

public class AlarmMessageAdapter extends CommonAdapter<GetAlarmMessage.ResponseData.AlarmsElement> {

    private MonitorPresenter mListener;

    public AlarmMessageAdapter(Context context,
                               List<GetAlarmMessage.ResponseData.AlarmsElement> data,
                               int layoutId,
                               MonitorPresenter presenter) {
        super(context, data, layoutId);
        mListener = presenter;
    }

    /**
     * Passes the alarm to the presenter's showAlarm; the view argument is not used.
     */
    void onDetailClick(final GetAlarmMessage.ResponseData.AlarmsElement data, View view) {
        mListener.showAlarm(data);
    }

    void confirmDelete(final GetAlarmMessage.ResponseData.AlarmsElement data, View view) {
        new AlertDialogBuilder(mContext)
                .build()
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMessage("您确定要删除该条警报信息吗?")
                .setPositiveButton(getString(R.string.confirm), v -> onDetailClick(data, v))
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    @Override
    protected void convert(ViewHolderFactory helper, GetAlarmMessage.ResponseData.AlarmsElement item, int position) {
        helper.setImageUrl(R.id.iv_alarm_message_avatar, item.thumbUrl, R.drawable.list_common_image_place);
        helper.setText(R.id.tv_alarm_message_time, DateUtil.formatDateTime(item.time));
        helper.setOnClickListener(R.id.iv_alarm_message_delete, v -> confirmDelete(item, v));
    }

}
