/*
 * Binds one calendar day per row, setting the day text and, when a status exists for that
 * position, an icon for signed, reminder or unsigned. Statuses line up with days by position.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.SignCalendar;
import com.dalbenix.smartkeyphone.util.CommonUtils;

import java.util.List;

public class SignCalendarAdapter extends CommonAdapter<SignCalendar> {
    private List<String> signStatuses;//签到状态 "1" 为已签到
    /**
     * One-based: it is compared with position + 1.
     */
    private int reminderIndex;

    public SignCalendarAdapter(Context context, List<SignCalendar> datas, List<String> signStatuses, int reminderIndex, int layoutResId) {
        super(context, datas, layoutResId);
        this.signStatuses = signStatuses;
        this.reminderIndex = reminderIndex;
    }

    @Override
    protected void convert(ViewHolderFactory holder, SignCalendar item, int position) {
        holder.setText(R.id.tv_sign_day, item.getDay());
        // When the statuses are null, empty or shorter than the days, the later rows keep only
        // their day text, and the status icon is left as the recycled view had it.
        if (!CommonUtils.isListNotEmpty(signStatuses) || position >= signStatuses.size()) {
            return;
        }
        // An unsigned day whose position + 1 equals reminderIndex gets the reminder icon; for
        // example reminderIndex 3 marks position 2. Every other unsigned day gets the third icon.
        holder.setImageResource(R.id.iv_sign_status, "1".equals(signStatuses.get(position)) ? R.drawable.icon_yijingqiandao
                : (position + 1 == reminderIndex ? R.drawable.icon_tixingqiandao : R.drawable.icon_yiqiandao));
    }
}
