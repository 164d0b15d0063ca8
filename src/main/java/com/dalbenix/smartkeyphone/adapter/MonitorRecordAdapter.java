/*
 * Shows each monitoring record as one line of text: its begin and end times joined by " - ". For
 * example, begin "10:00" and end "10:30" give "10:00 - 10:30". The values are printed as returned,
 * with no parsing.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.LCMonitorRecord;

import java.util.List;

public class MonitorRecordAdapter extends CommonAdapter<LCMonitorRecord> {
    public MonitorRecordAdapter(Context context, List<LCMonitorRecord> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, LCMonitorRecord entity, int position) {
        holder.setText(R.id.tv_monitor_record_time, String.format("%1$s - %2$s",
                entity.getBeginTime(), entity.getEndTime()));
    }
}
