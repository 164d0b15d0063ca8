/*
 * Shows each received parcel with its content, property phone and update time, and lets the user
 * choose how to get it. convert uses getMethod and state to decide which controls and which tip
 * appear, and wires three views to small listener classes that call back into the package-private
 * methods below. Those methods either send an update through the DeliveryRecipientPresenter or
 * open a call-confirm dialog whose positive button ends in onCallConfirm.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.AlertDialogBuilder;
import com.dalbenix.smartkeyphone.bean.MyDeliveryRecipientList;
import com.dalbenix.smartkeyphone.ui.delivery.DeliveryContract;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.List;

/**
 * 我的收件
 */
public class MyDeliveryRecipientAdapter extends CommonAdapter<MyDeliveryRecipientList.JsonBean> {

    private DeliveryContract.DeliveryRecipientPresenter callback;

    public MyDeliveryRecipientAdapter(Context context, List<MyDeliveryRecipientList.JsonBean> list, int layoutId, DeliveryContract.DeliveryRecipientPresenter callback) {
        super(context, list, layoutId);
        this.callback = callback;
    }

    @Override
    protected void convert(ViewHolderFactory holder, final MyDeliveryRecipientList.JsonBean item, int position) {
        holder.setText(R.id.tv_delivery_content, item.getExpressContent());
        holder.setText(R.id.tv_delivery_property_phone, item.getPropertyTelephone());
        holder.setText(R.id.tv_delivery_time, item.getUpdateDate());

        // No getMethod yet means no choice has been made, so the controls for picking a delivery
        // way show.
        final boolean isCanDistribution = TextUtils.isEmpty(item.getGetMethod());
        holder.setVisible(R.id.rl_delivery_distribution_way, isCanDistribution);

        // The tip shows once method "1" has been chosen, until state becomes "2". State "1" picks
        // the assigned message; any other state picks the still-assigning one.
        final boolean isPropertyAlreadyDistribution = "1".equals(item.getGetMethod()) && !"2".equals(item.getState());
        holder.setVisible(R.id.tv_property_already_distribution, isPropertyAlreadyDistribution);

        String tipText;
        if ("1".equals(item.getState())) {
            tipText = "物业已分配人员派件，很快就送到啦...";
        } else {
            tipText = "物业正在分配人员派件，请耐心等待...";
        }
        holder.setText(R.id.tv_property_already_distribution, tipText);

        holder.setOnClickListener(R.id.bt_delivery_door_buster, RecipientDoorBusterListener.create(this,item));
        holder.setOnClickListener(R.id.bt_delivery_distribution, RecipientDistributionListener.create(this,item));
        holder.setOnClickListener(R.id.tv_delivery_property_phone, RecipientPhoneClickListener.create(this, item));
    }

    /**
     * Asks for method "1", the value convert checks to show the tip, with no storage name.
     */
    void onDistributeClick(MyDeliveryRecipientList.JsonBean item, View view) {
        //发送请求
        callback.updateRecipient(item, item.getExpressId(), "1", null);
    }

    /**
     * Method "0" needs the current user's name; when there is none, the list is reloaded instead
     * of sending an update.
     */
    void onDoorBusterClick(MyDeliveryRecipientList.JsonBean item, View view) {
        String storageName = UserDataManager.getCurrentUserName();

        //发送请求
        if (TextUtils.isEmpty(storageName)) {
            callback.loadRecipientList();
        } else {
            callback.updateRecipient(item, item.getExpressId(), "0", storageName);
        }

    }

    /**
     * Only a non-empty property phone opens the dialog; its confirm button goes through
     * PhoneCallConfirmListener to onCallConfirm.
     */
    void onPhoneClick(MyDeliveryRecipientList.JsonBean item, View view) {
        final String phone = item.getPropertyTelephone();
        if (StringUtil.isNotEmpty(phone)) {
            new AlertDialogBuilder(mContext).builder()
                    .setTitle("温馨提示")
                    .setMessage("您是否拨打电话: " + phone + " ?")
                    .setPositiveButton("拨打电话", PhoneCallConfirmListener.create(this,phone)).setNegativeButton(getString(R.string.cancel), null).show();
        }
    }

    /**
     * Dials the confirmed number through ActivityHelper.
     */
    void onCallConfirm(String phone, View view) {
        ActivityHelper.callPhone(mContext, phone);
    }
}
