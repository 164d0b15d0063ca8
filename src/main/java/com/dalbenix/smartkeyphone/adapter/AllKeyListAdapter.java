/*
 * Binds each key from the all-keys list into a row showing the holder name, a permanent or
 * time-limited label, the validity dates and a status label. A key counts as permanent only when
 * its start and end dates are both zero. The status label comes from the server code, except that
 * a nonzero end date already in the past replaces it with the expired code.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.TTLockAllKeyList;
import com.dalbenix.smartkeyphone.util.DateUtil;

import java.util.List;

public class AllKeyListAdapter extends CommonAdapter<TTLockAllKeyList.AllKeyList> {

    public AllKeyListAdapter(Context context, List<TTLockAllKeyList.AllKeyList> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, TTLockAllKeyList.AllKeyList item, int position) {
        // Rows are made long-clickable so a long-press can be handled on them.
        holder.getConvertView().setLongClickable(true);

        holder.setText(R.id.tv_key_name, item.getUsername());

        long startDate = item.getStartDate();
        long endDate = item.getEndDate();
        // A key with only one of the two dates at zero is still treated as time-limited.
        boolean isPermanent = (startDate == 0 && endDate == 0);

        holder.setSelected(R.id.tv_key_use_date, isPermanent);
        holder.setText(R.id.tv_key_use_date, isPermanent ? "永久" : "限时");
        holder.setVisible(R.id.tv_use_date_second, !isPermanent);
        // A permanent key has a zero start date, so the start line shows item.getDate() instead;
        // the end line is still filled even when the call above hides it.
        holder.setText(R.id.tv_use_date_first, String.format("生效时间 %1$s", isPermanent ? DateUtil.formatDateMinute(item.getDate()) : DateUtil.formatDateMinute(startDate)));
        holder.setText(R.id.tv_use_date_second, String.format("到期时间 %1$s", DateUtil.formatDateMinute(endDate)));

        String keyStatus = item.getKeyStatus();//钥匙状态110401正常110402待接收110405已冻结110408已删除110410已重置，12031 过期了
        // This replaces whatever code the server sent, so a frozen key past its end date shows as
        // expired; an end date of 0 means no end and never expires.
        if (endDate != 0 && System.currentTimeMillis() > endDate) keyStatus = "12031";
        // Any code not in this chain, including null, falls through to the unknown-status label.
        holder.setText(R.id.tv_manage_status,
                "110401".equals(keyStatus) ? "正常" :
                        "110402".equals(keyStatus) ? "待接收" :
                        "110405".equals(keyStatus) ? "已冻结" :
                        "110408".equals(keyStatus) ? "已删除" :
                        "110410".equals(keyStatus) ? "已重置" :
                        "12031".equals(keyStatus) ? "已过期" : "未知状态");

    }

}
