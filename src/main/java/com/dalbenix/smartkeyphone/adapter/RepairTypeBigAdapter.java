/*
 * Binds repair categories to a list, putting each category's name into the row's single text view.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.RepairTypeBig;

import java.util.List;

/**
 * 功能：报修列表对应的大类列表
 */

public class RepairTypeBigAdapter extends CommonAdapter<RepairTypeBig.RepairtypelistBean> {
    public RepairTypeBigAdapter(Context mContext, List<RepairTypeBig.RepairtypelistBean> mDataList, int itemResLayoutId) {
        super(mContext, mDataList, itemResLayoutId);
    }

    @Override
    protected void convert(ViewHolderFactory mHolder, RepairTypeBig.RepairtypelistBean item, int position) {
        // Only the name is bound; no other field of the bean reaches the row.
        mHolder.setText(R.id.tv_repair_type_name,item.getName());
    }
}
