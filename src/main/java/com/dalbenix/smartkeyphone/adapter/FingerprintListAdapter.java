/*
 * Binds each fingerprint into a row showing its name, a permanent or time-limited label and its
 * validity dates.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.TTLockFingerprint;
import com.dalbenix.smartkeyphone.util.DateUtil;

import java.util.List;

public class FingerprintListAdapter extends CommonAdapter<TTLockFingerprint.FingerprintList> {

    public FingerprintListAdapter(Context context, List<TTLockFingerprint.FingerprintList> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, TTLockFingerprint.FingerprintList item, int position) {
        holder.getConvertView().setLongClickable(true);
        // Falls back to the fingerprint number only when the name is null; an empty name is shown
        // as it is.
        holder.setText(R.id.tv_fingerprint_name, item.getFingerprintName() != null ? item.getFingerprintName() : String.valueOf(item.getFingerprintNumber()));
        // When both dates are zero the start line shows the creation date and the end line is
        // hidden.
        boolean isPermanent = item.getStartDate() == 0 && item.getEndDate() == 0;
        holder.setSelected(R.id.tv_fingerprint_use_date, isPermanent);
        holder.setText(R.id.tv_fingerprint_use_date, isPermanent ? "永久" : "限时");
        holder.setVisible(R.id.tv_use_date_second, !isPermanent);
        holder.setText(R.id.tv_use_date_first, String.format("生效时间 %1$s", isPermanent ? DateUtil.formatDateMinute(item.getCreateDate()) : DateUtil.formatDateMinute(item.getStartDate())));
        holder.setText(R.id.tv_use_date_second, String.format("到期时间 %1$s", DateUtil.formatDateMinute(item.getEndDate())));
    }

}
