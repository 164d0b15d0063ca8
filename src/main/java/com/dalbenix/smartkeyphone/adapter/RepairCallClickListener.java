/*
 * Holds one repair adapter and one shop for a phone icon. On a tap it asks the adapter to show the
 * confirm-call dialog for that shop.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.AreaRepairListBean;

final class RepairCallClickListener implements View.OnClickListener {
    private final AreaRepairListAdapter adapter;
    private final AreaRepairListBean bean;

    private RepairCallClickListener(AreaRepairListAdapter adapter, AreaRepairListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * Returns the interface type. Each bind creates a new instance tied to one row's shop.
     */
    public static View.OnClickListener create(AreaRepairListAdapter adapter, AreaRepairListBean bean) {
        return new RepairCallClickListener(adapter, bean);
    }

    @Override
    public void onClick(View v) {
        adapter.showCallDialog(bean, v);
    }
}
