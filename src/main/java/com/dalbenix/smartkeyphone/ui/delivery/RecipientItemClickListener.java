/*
 * Click listener for one recipient row: create pairs the hosting fragment with that row's bean,
 * and each click passes the bean and the clicked view to removeRecipientAndRefresh. The
 * constructor is private, so instances come only from create.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.MyDeliveryRecipientList;

final class RecipientItemClickListener implements View.OnClickListener {
    private final MyRecipientContentFragment fragment;
    private final MyDeliveryRecipientList.JsonBean bean;

    private RecipientItemClickListener(MyRecipientContentFragment fragment,
                                       MyDeliveryRecipientList.JsonBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    public static View.OnClickListener create(MyRecipientContentFragment fragment, MyDeliveryRecipientList.JsonBean bean) {
        return new RecipientItemClickListener(fragment, bean);
    }

    @Override
    public void onClick(View v) {
        fragment.removeRecipientAndRefresh(bean, v);
    }
}
