/*
 * Supplies the neighbor screen's tab fragments. The tab count and titles come from a string array
 * resource, and each fragment is created with a Bundle holding the community id.
 * FragmentStatePagerAdapter calls getItem whenever a page needs a new fragment.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.ui.neighbor.NeighborActionFragment;
import com.dalbenix.smartkeyphone.ui.neighbor.NeighborCommunityActionFragment;
import com.dalbenix.smartkeyphone.ui.neighbor.NeighborInterestGroupFragment;
import com.dalbenix.smartkeyphone.ui.neighbor.NeighborTopicFragment;

public class NeighborPagerAdapter extends FragmentStatePagerAdapter {

    private String[] tabTitles;
    private String communityId;

    public NeighborPagerAdapter(FragmentManager fm, Context context, String communityId) {
        super(fm);
        // The array's length sets the page count, so adding a title adds a page.
        tabTitles = ActivityHelper.getStringArray(context, R.array.neighbor_tab_title);
        this.communityId = communityId;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // A fresh Bundle is made per call, so every fragment gets its own copy of the community id
        // under the "communityId" key.
        bundle.putString("communityId", communityId);

        MVPBaseFragment fragment;
        switch (position) {
            case 1:
                fragment = NeighborCommunityActionFragment.newInstance(bundle);
                break;
            case 2:
                fragment = NeighborActionFragment.newInstance(bundle);
                break;
            case 3:
                fragment = NeighborInterestGroupFragment.newInstance(bundle);
                break;
            case 0:
            // Position 0 and any position above 3 get the topic fragment; for example, a fifth
            // title would show a second topic page.
            default:
                fragment = NeighborTopicFragment.newInstance(bundle);
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the title array directly, so position must be below getCount().
        return tabTitles[position];
    }
}
