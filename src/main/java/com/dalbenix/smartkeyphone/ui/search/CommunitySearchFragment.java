/*
 * Community picker built on SearchFragment. It shows the communities from the CityCommunityBean
 * passed under "CommunityInfo" as results. When one is tapped, it records the community's name in
 * the "community" history, closes itself and posts the chosen CommunitysBean on the default
 * EventBus for any subscriber.
 */
package com.dalbenix.smartkeyphone.ui.search;

import android.os.Bundle;

import com.dalbenix.smartkeyphone.bean.CityCommunityBean;

import org.greenrobot.eventbus.EventBus;

public class CommunitySearchFragment extends SearchFragment<CityCommunityBean.CommunitysBean> {

    public static CommunitySearchFragment newInstance(Bundle bundle) {
        CommunitySearchFragment fragment = new CommunitySearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initSearchView() {
        svSearch.setHintTitle("请输入小区名称");
        CityCommunityBean communityInfo = getArguments().getParcelable("CommunityInfo");
        if (communityInfo != null) {
            showResults(communityInfo.getCommunitys());
            // The history key is set only when CommunityInfo is present; otherwise it stays null
            // when initView reads history.
            setHistoryKey("community");
        }
    }

    @Override
    protected void onResultSelected(Object item) {
        CityCommunityBean.CommunitysBean community = (CityCommunityBean.CommunitysBean) item;
        saveHistory(community.getName());
        pop();
        EventBus.getDefault().post(community);
    }
}
