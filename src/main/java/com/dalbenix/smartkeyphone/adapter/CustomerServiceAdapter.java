package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;
import com.dalbenix.smartkeyphone.bean.CustomerServicesByType;

import java.util.List;

/**
 * A ListView adapter built on CommonListAdapter rather than the CommonAdapter used by the others.
 * Each row shows only the name.
 */
public class CustomerServiceAdapter extends CommonListAdapter<CustomerServicesByType> {

    public CustomerServiceAdapter(Context context, List<CustomerServicesByType> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(ListViewHolder holder, CustomerServicesByType item, int position) {
        holder.setText(R.id.tv_customer_name, item.getName());
    }
}
