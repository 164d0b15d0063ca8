/*
 * Fills one row of the points history list with the record's type icon, type name, detail text,
 * time and a signed points amount.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.IntegrationDetailedByUserId;

import java.util.List;

/**
 * 积分详情列表
 */
public class IntegrationAdapter extends CommonAdapter<IntegrationDetailedByUserId.IntegrationRecordAppEntityListBean> {

    public IntegrationAdapter(Context mContext,
                              List<IntegrationDetailedByUserId.IntegrationRecordAppEntityListBean> mList,
                              int mLayoutId) {
        super(mContext, mList, mLayoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder,
                           IntegrationDetailedByUserId.IntegrationRecordAppEntityListBean item,
                           int position) {
        holder.setImageUrl(R.id.iv_integration_type, item.getTypeImg(), -1);
        holder.setText(R.id.tv_integration_title, item.getTypeName());
        holder.setText(R.id.tv_integration_details, item.getDetail());
        holder.setText(R.id.tv_integration_time, item.getTime());

        // The sign comes from the in/out flag: "0" gives a plus and any other non-null value a
        // minus, e.g. 20 points with flag "1" shows "-20".
        String inorOutText;
        if (item.getInorOut() != null) {
            inorOutText = item.getInorOut().equals("0") ?
                    "+" + item.getIntegrationNum() :
                    "-" + item.getIntegrationNum();
        } else {
            // With no flag the amount is shown without any sign.
            inorOutText = String.valueOf(item.getIntegrationNum());
        }
        holder.setText(R.id.tv_integration_count, inorOutText);
    }
}
