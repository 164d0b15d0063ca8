/*
 * Pages monitor groups, giving each page a new EZMonitorListFragment with the group as a
 * Parcelable under "group_info" plus the community id. setGroups must be called before the pager
 * asks for getCount, since groups starts null.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalbenix.smartkeyphone.bean.EZMonitorGroupEntity;
import com.dalbenix.smartkeyphone.ui.hikvision.EZMonitorListFragment;

import java.util.List;

/**
 * 分组分页器
 */

public class MonitorGroupPagerAdapter extends FragmentStatePagerAdapter {

    private List<EZMonitorGroupEntity.GroupListBean> groups;
    private String communityId;

    public MonitorGroupPagerAdapter(FragmentManager fm,String communityId) {
        super(fm);
        this.communityId=communityId;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("group_info", groups.get(position));
        bundle.putString("communityId",communityId);
        return EZMonitorListFragment.newInstance(bundle);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so a
        // list passed to setGroups replaces all current pages.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return groups.get(position).getName();
    }

    /**
     * Stores the reference without notifying; the caller must call notifyDataSetChanged for the
     * pager to rebuild.
     */
    public void setGroups(List<EZMonitorGroupEntity.GroupListBean> groups) {
        this.groups = groups;
    }
}
