/*
 * Fills each row with the name of one area from a city community bean; no click or selection state
 * is set here.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.CityCommunityBean;

import java.util.List;

public class AreaAdapter extends CommonAdapter<CityCommunityBean.AreasBean> {

    public AreaAdapter(Context context, List<CityCommunityBean.AreasBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, CityCommunityBean.AreasBean item, int position) {
        holder.setText(R.id.tv_region, item.getName());
    }

}
