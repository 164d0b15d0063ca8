/*
 * Binds each saved delivery address into a row for picking one. The row shows the name, the phone,
 * and the province/city text joined to the street address, with a check mark for the default
 * entry. It wires no click handlers.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.MyDeliveryAddress;

import java.util.List;

public class SimpleAddressAdapter extends CommonAdapter<MyDeliveryAddress.JsonBean> {

    public SimpleAddressAdapter(Context context, List<MyDeliveryAddress.JsonBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, final MyDeliveryAddress.JsonBean entity, int position) {
        holder.setText(R.id.tv_address_name, entity.getName());
        holder.setText(R.id.tv_address_phone, entity.getPhone());
        holder.setText(R.id.tv_address_content, entity.getProvincialcity() + entity.getAddress());

        // Only an isDefault of exactly "1" checks the mark; null or any other value leaves it
        // unchecked.
        holder.setChecked(R.id.iv_address_check, "1".equals(entity.getIsDefault()));
    }
}
