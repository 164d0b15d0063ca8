/*
 * Builds a three-tab view pager over account balance records, one new
 * AccountBalanceClassifyFragment per page; the page count comes from the titles array.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalbenix.smartkeyphone.ui.balance.AccountBalanceClassifyFragment;

public class AccountBalancePagerAdapter extends FragmentPagerAdapter {

    private String[] titles = {"全部", "支出", "充值"};

    public AccountBalancePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Tab order and type code differ: position 0 sends "0", position 1 (支出) sends "2", and
        // position 2 or any higher position sends "1".
        bundle.putString("type", position == 0 ? "0" : position == 1 ? "2" : "1");
        return AccountBalanceClassifyFragment.newInstance(bundle);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
