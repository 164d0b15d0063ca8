/*
 * Click handler for the send message button of one indoor row; it keeps the adapter and the unit
 * it was bound with, and passes both, with the clicked view, to IndoorAdapter.onSendMessage, which
 * calls the presenter's selectIndoor.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.IndoorListByUserId;

final class IndoorMessageClickListener implements View.OnClickListener {
    private final IndoorAdapter adapter;

    private final IndoorListByUserId indoor;

    private IndoorMessageClickListener(IndoorAdapter adapter,
                                       IndoorListByUserId indoor) {
        this.adapter = adapter;
        this.indoor = indoor;
    }

    public static View.OnClickListener create(IndoorAdapter adapter,
                                              IndoorListByUserId indoor) {
        return new IndoorMessageClickListener(adapter, indoor);
    }

    @Override
    public void onClick(View v) {
        this.adapter.onSendMessage(this.indoor, v);
    }
}
