/*
 * Supplies the three tabs of the points screen (all, income, spending), each a new
 * IntegrationClassifyFragment whose "type" argument selects which records it shows.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalbenix.smartkeyphone.ui.integration.IntegrationClassifyFragment;

public class IntegrationPagerAdapter extends FragmentPagerAdapter {
    private String[] titles = {"全部", "收入", "支出"};

    public IntegrationPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Tab 0 gets "2", tab 1 gets "0", and tab 2 gets "1".
        bundle.putString("type", position == 0 ? "2" : (position == 1 ? "0" : "1"));
        return IntegrationClassifyFragment.newInstance(bundle);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions below getCount, 0 to 2, are valid here.
        return titles[position];
    }
}
