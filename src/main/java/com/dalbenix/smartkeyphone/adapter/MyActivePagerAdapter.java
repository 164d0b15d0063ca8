/*
 * Two-tab pager over MyActiveContentFragment. The title array fixes the tab count and the tab
 * labels, and each page's fragment gets a "type" argument chosen by its position.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalbenix.smartkeyphone.ui.person.MyActiveContentFragment;

public class MyActivePagerAdapter extends FragmentPagerAdapter {

    private String[] titles = new String[]{"我创建的", "我参加的"};

    public MyActivePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Position 0 gets type "1"; any other position, which here is only position 1, puts a null
        // type into the bundle.
        String type = position == 0 ? "1" : null;
        bundle.putString("type", type);
        return MyActiveContentFragment.newInstance(bundle);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
