/*
 * Provides the waiting and sent tabs of shipped parcels. Unlike the recipient tabs, each tab has
 * its own fragment class, and a type filter in the Bundle selects which records it asks for.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalbenix.smartkeyphone.ui.delivery.MyShippingContentSendFragment;
import com.dalbenix.smartkeyphone.ui.delivery.MyShippingContentWaitFragment;

/**
 * 我的寄件 - tabs
 */
public class MyShippingPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = new String[]{"待寄出", "已寄出"};

    public MyShippingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();

        switch (position) {
            case 0:
                // The waiting tab covers types "0", "1" and "2". The sent tab is type "3", and any
                // position past 0 gets the sent fragment.
                bundle.putString("type", "0,1,2");
                return MyShippingContentWaitFragment.newInstance(bundle);
            case 1:
            default:
                bundle.putString("type", "3");
                return MyShippingContentSendFragment.newInstance(bundle);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


}
