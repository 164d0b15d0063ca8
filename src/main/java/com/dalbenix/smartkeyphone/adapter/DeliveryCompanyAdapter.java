/*
 * Shows each delivery company's logo and name in one row layout, using the default logo drawable
 * as the placeholder.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.DeliveryCompanyList;

import java.util.List;

/**
 * 快递公司-适配器
 */
public class DeliveryCompanyAdapter extends CommonAdapter<DeliveryCompanyList> {

    public DeliveryCompanyAdapter(Context context, List<DeliveryCompanyList> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, DeliveryCompanyList item, int position) {
        // The getter names are spelled as the bean declares them.
        holder.setImageUrl(R.id.iv_delivery_company_logo, item.getDelieveryCompanyImage(), R.drawable.list_delivery_company_logo_default);
        holder.setText(R.id.tv_delivery_company_name, item.getDelieveryCompanyname());
    }
}
