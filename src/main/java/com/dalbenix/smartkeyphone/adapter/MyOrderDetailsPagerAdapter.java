/*
 * Supplies the two tabs of an order's detail screen, status first and details second. Each
 * fragment is created with a fresh Bundle carrying the same orderId.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalbenix.smartkeyphone.ui.mall.MyOrderDetailsContentFragment;
import com.dalbenix.smartkeyphone.ui.mall.MyOrderDetailsStatusFragment;

/**
 * 我的订单 - 我的订单详情 - tabs
 */
public class MyOrderDetailsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Its length sets getCount, so the titles and the cases in getItem must stay in step.
     */
    private String[] titles = new String[]{"订单状态", "订单详情"};
    private String orderId;

    public MyOrderDetailsPagerAdapter(FragmentManager fm, String orderId) {
        super(fm);
        this.orderId = orderId;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);

        switch (position) {
            case 0:
                return MyOrderDetailsStatusFragment.newInstance(bundle);
            case 1:
            // Position 1 and any other value fall through to the details fragment.
            default:
                return MyOrderDetailsContentFragment.newInstance(bundle);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


}
