/*
 * Provides the unsigned and signed tabs of received parcels. Both tabs use the same content
 * fragment and differ only in the state filter put in its Bundle.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalbenix.smartkeyphone.ui.delivery.MyRecipientContentFragment;

/**
 * 我的收件 - tabs
 */
public class MyRecipientPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = new String[]{"未签收", "已签收"};

    public MyRecipientPagerAdapter(FragmentManager fm) {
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
                // The unsigned tab covers states "0" and "1" as a comma list. The signed tab below
                // is state "2", and position 1 or any other value goes there.
                bundle.putString("state", "0,1");
                break;
            case 1:
            default:
                bundle.putString("state", "2");
                break;
        }

        return MyRecipientContentFragment.newInstance(bundle);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


}
