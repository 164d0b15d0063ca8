/*
 * Confirm-button listener for the repair call dialog. It keeps the adapter, the shop and the phone
 * number read when the dialog opened, and on a tap hands all three to the adapter's dial.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.AreaRepairListBean;

final class RepairCallConfirmListener implements View.OnClickListener {
    private final AreaRepairListAdapter adapter;
    private final AreaRepairListBean bean;
    private final String phone;

    private RepairCallConfirmListener(AreaRepairListAdapter adapter, AreaRepairListBean bean, String phone) {
        this.adapter = adapter;
        this.bean = bean;
        this.phone = phone;
    }

    /**
     * The phone is passed in rather than read again, so the number dialed is the one shown in the
     * dialog.
     */
    public static View.OnClickListener create(AreaRepairListAdapter adapter, AreaRepairListBean bean, String phone) {
        return new RepairCallConfirmListener(adapter, bean, phone);
    }

    @Override
    public void onClick(View v) {
        adapter.dial(bean, phone, v);
    }
}
