/*
 * Binds each saved delivery address into a list row and wires two row buttons to
 * DeliveryAddressPresenter. The row shows the name, the phone, and the province/city text joined
 * straight onto the street address with no separator. Editing hands the row's entry to the
 * presenter to show. Deleting first opens a confirmation dialog, and only the button inside it
 * calls the presenter's saveRegion.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.view.View;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.widget.AlertDialogBuilder;
import com.dalbenix.smartkeyphone.bean.MyDeliveryAddress;
import com.dalbenix.smartkeyphone.ui.delivery.DeliveryAddressPresenter;

import java.util.List;

public class DeliveryAddressAdapter extends CommonAdapter<MyDeliveryAddress.JsonBean> {

    /**
     * Presenter that receives the row actions; the click handlers call it directly, so it must be
     * set before any row is clicked.
     */
    private DeliveryAddressPresenter listener;

    public DeliveryAddressAdapter(Context context, List<MyDeliveryAddress.JsonBean> data, int mItemLayoutId, DeliveryAddressPresenter listener) {
        super(context, data, mItemLayoutId);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolderFactory holder, final MyDeliveryAddress.JsonBean entity, int position) {
        holder.setText(R.id.tv_address_name, entity.getName());
        holder.setText(R.id.tv_address_phone, entity.getPhone());
        holder.setText(R.id.tv_address_content, entity.getProvincialcity() + entity.getAddress());

        holder.setOnClickListener(R.id.tv_address_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showJsonBean(entity);
            }
        });

        holder.setOnClickListener(R.id.tv_address_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialogBuilder(mContext)
                        .builder()
                        .setTitle("提示")
                        .setMsg("您确定要删除这条地址吗?")
                        .setNegativeButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Delete goes through saveRegion rather than a separate call: the
                                // row's address id and the flag "1", with null in the second slot.
                                listener.saveRegion(entity, null, entity.getAddressid(), "1");
                            }
                        })
                        .show();
            }
        });
    }
}
