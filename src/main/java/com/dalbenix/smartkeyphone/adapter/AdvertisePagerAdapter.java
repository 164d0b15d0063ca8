/*
 * Builds one AdvertiseContentFragment per title string, passing that title in its bundle under
 * "title". The same string serves as the tab label, and the page count is the size of the title
 * list.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalbenix.smartkeyphone.ui.index.AdvertiseContentFragment;

import java.util.List;

public class AdvertisePagerAdapter extends FragmentStatePagerAdapter {

    private List<String> mTitles = null;

    public AdvertisePagerAdapter(FragmentManager fm, List<String> data) {
        super(fm);
        mTitles = data;
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("title", mTitles.get(position));
        return AdvertiseContentFragment.newInstance(bundle);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
