/*
 * Click handler that holds one AreaRepairListBean and, on click, passes it with the clicked view
 * to AreaRepairAdapter.onCallClick; instances come only from the static create factory because the
 * constructor is private.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.AreaRepairListBean;

final class AreaRepairClickListener implements View.OnClickListener {
    private final AreaRepairListBean bean;
    private final AreaRepairAdapter owner;

    private AreaRepairClickListener(AreaRepairAdapter owner, AreaRepairListBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    public static View.OnClickListener create(AreaRepairAdapter owner, AreaRepairListBean bean) {
        return new AreaRepairClickListener(owner, bean);
    }

    @Override
    public void onClick(View view) {
        owner.onCallClick(bean, view);
    }
}
