/*
 * Binds repair items to a list, using each item's name as the title line and its price details as
 * the content line.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.RepairTypeSmall;

import java.util.List;

/**
 * 功能：报修列表对应的小类列表
 */

public class RepairTypeSmallAdapter extends CommonAdapter<RepairTypeSmall.RepairItemListBean> {
    public RepairTypeSmallAdapter(Context mContext, List<RepairTypeSmall.RepairItemListBean> mDataList, int itemResLayoutId) {
        super(mContext, mDataList, itemResLayoutId);
    }

    @Override
    protected void convert(ViewHolderFactory mHolder, RepairTypeSmall.RepairItemListBean item, int position) {
        mHolder.setText(R.id.tv_repair_type_title,item.getName());
        // The price details are shown as given, with no formatting or empty check.
        mHolder.setText(R.id.tv_repair_type_content,item.getPricedetails());
    }
}
