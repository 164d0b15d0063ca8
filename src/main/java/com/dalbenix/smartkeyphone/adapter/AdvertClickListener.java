/*
 * Click handler bound to one advert bean; it holds no logic of its own and hands each click, with
 * the clicked view, to the static AdvertiseBoardAdapter.onAdvertClick.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.AdvertiseByPosition;

final class AdvertClickListener implements View.OnClickListener {
    private final AdvertiseByPosition.Y6Bean bean;

    private AdvertClickListener(AdvertiseByPosition.Y6Bean bean) {
        this.bean = bean;
    }

    /**
     * Factory used in place of the private constructor; each call makes a new listener for the
     * given bean.
     */
    public static View.OnClickListener create(AdvertiseByPosition.Y6Bean bean) {
        return new AdvertClickListener(bean);
    }

    @Override
    public void onClick(View v) {
        AdvertiseBoardAdapter.onAdvertClick(this.bean, v);
    }
}
