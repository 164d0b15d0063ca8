/*
 * Click handler for the upload photo button of one indoor row; it keeps the adapter and the unit
 * it was bound with, and passes both, with the clicked view, to IndoorAdapter.onUploadPhoto, which
 * calls the presenter's deleteIndoor.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.IndoorListByUserId;

final class IndoorUploadClickListener implements View.OnClickListener {
    private final IndoorAdapter adapter;

    private final IndoorListByUserId indoor;

    private IndoorUploadClickListener(IndoorAdapter adapter,
                                      IndoorListByUserId indoor) {
        this.adapter = adapter;
        this.indoor = indoor;
    }

    public static View.OnClickListener create(IndoorAdapter adapter,
                                              IndoorListByUserId indoor) {
        return new IndoorUploadClickListener(adapter, indoor);
    }

    @Override
    public void onClick(View v) {
        this.adapter.onUploadPhoto(this.indoor, v);
    }
}
