/*
 * Click handler for the view monitor button of one indoor row; it keeps the adapter and the unit
 * it was bound with, and passes both, with the clicked view, to IndoorAdapter.onViewMonitor, which
 * calls the presenter's editIndoor.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.IndoorListByUserId;

final class IndoorMonitorClickListener implements View.OnClickListener {
    private final IndoorAdapter adapter;

    private final IndoorListByUserId indoor;

    private IndoorMonitorClickListener(IndoorAdapter adapter,
                                       IndoorListByUserId indoor) {
        this.adapter = adapter;
        this.indoor = indoor;
    }

    public static View.OnClickListener create(IndoorAdapter adapter,
                                              IndoorListByUserId indoor) {
        return new IndoorMonitorClickListener(adapter, indoor);
    }

    @Override
    public void onClick(View v) {
        this.adapter.onViewMonitor(this.indoor, v);
    }
}
