/*
 * Pages one AreaRepairListFragment per service sub-title and uses each sub-title's text as the
 * page title. getItem builds each page from a Bundle holding the sub-title's id under "typeId" and
 * the community id shared by all pages under "communityId". The constructor stores the list it is
 * given and reads it on every call, so getCount, getItem and getPageTitle all follow that list.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalbenix.smartkeyphone.bean.LifeHomeData;
import com.dalbenix.smartkeyphone.ui.mall.AreaRepairListFragment;

import java.util.List;

/**
 * 按服务分类标题分页显示区域报修列表的适配器
 */

public class ServiceTitlePagerAdapter extends FragmentStatePagerAdapter {

    List<LifeHomeData.ServiceBean.NextTitlesBean> beans = null;
    private String communityId;

    public ServiceTitlePagerAdapter(FragmentManager fm, List<LifeHomeData.ServiceBean.NextTitlesBean> beans, String communityId) {
        super(fm);
        this.beans = beans;
        this.communityId = communityId;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Fragment getItem(int index) {
        // index runs from 0 to getCount() - 1, so it always points into beans.
        LifeHomeData.ServiceBean.NextTitlesBean bean = beans.get(index);
        Bundle bundle = new Bundle();
        bundle.putString("typeId", bean.getId());
        bundle.putString("communityId", communityId);
        return AreaRepairListFragment.newInstance(bundle);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return beans.get(position).getTitle();
    }
}
