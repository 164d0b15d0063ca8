/*
 * Builds one page per service type, each an AreaServiceContentFragment that gets the type's id and
 * the current community id. Both setTypes and setCommunityId must be called before the pager asks
 * for pages.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalbenix.smartkeyphone.bean.LifeHomeData;
import com.dalbenix.smartkeyphone.ui.index.AreaServiceContentFragment;

import java.util.List;

public class TypePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Null until setTypes is called, and getCount reads its size directly.
     */
    private List<LifeHomeData.ZhaijisongBean> types = null;
    private String communityId;

    public TypePagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public int getCount() {
        return types.size();
    }

    /**
     * The community id is read here, when the page is created. A later setCommunityId only affects
     * pages built after it.
     */
    @Override
    public Fragment getItem(int position) {
        LifeHomeData.ZhaijisongBean bean = types.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("typeId", bean.getId());
        bundle.putString("communityId", communityId);
        return AreaServiceContentFragment.newInstance(bundle);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).getTitle();
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged. The pager
     * then rebuilds the fragments after new types are set.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setTypes(List<LifeHomeData.ZhaijisongBean> types) {
        this.types = types;
    }
}
