/*
 * Shows the repair categories for an area as tabs over a view pager. initView reads the title and
 * the category list from the fragment arguments. initData then takes the id of the community the
 * user has selected, and both go to the pager adapter, which builds one page per category.
 * setupViewPager depends on this order: repairTypeList must be filled before the adapter is built.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.ServiceTitlePagerAdapter;
import com.dalbenix.smartkeyphone.bean.LifeHomeData;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.List;

/**
 * Describe: 区域维修页面
 */
public class AreaRepairFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tab_area_repair)
    TabLayout mTab;
    @Bind(R.id.vp_area_repair)
    ViewPager vpAreaRepair;

    /**
     * Category list from the "repairTypeList" argument; each entry becomes one tab and one page.
     */
    private List<LifeHomeData.ServiceBean.NextTitlesBean> repairTypeList;
    /**
     * Id of the community the user has selected; stays null if no community is selected or the
     * list is empty.
     */
    private String  communityId;

    public static AreaRepairFragment newInstance(Bundle bundle) {
        AreaRepairFragment fragment = new AreaRepairFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The list must not be null, since size() is called on it. The method does nothing while the
     * pager is unbound. With more than four categories the tabs scroll: for example 5 > 4 scrolls,
     * while 4 keeps the layout's own mode.
     */
    private void setupViewPager(List<LifeHomeData.ServiceBean.NextTitlesBean> typeTitleList) {
        if (vpAreaRepair != null) {
            if (typeTitleList.size() > 4) {
                mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            vpAreaRepair.setAdapter(new ServiceTitlePagerAdapter(getChildFragmentManager(), typeTitleList,
                    communityId));
            // Called after setAdapter so the tabs are created from the adapter's pages.
            mTab.setupWithViewPager(vpAreaRepair);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_area_repair;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, after which setupViewPager's null check skips all work.
        ButterKnife.unbind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        List<EaseUser.UserCommunityListBean> mCurrentUserCommunities =
                UserDataManager.getCurrentUserCommunities();
        if (CommonUtils.isListNotEmpty(mCurrentUserCommunities)) {
            // There is no break, so if several communities are marked selected, the last one wins.
            for (EaseUser.UserCommunityListBean bean : mCurrentUserCommunities){
                if (bean.isCommunitySelected()){
                    communityId = bean.getCommunityId();
                }
            }
        }

        // communityId has to be set first, because the adapter receives it when it is constructed.
        setupViewPager(repairTypeList);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        repairTypeList = getArguments().getParcelableArrayList("repairTypeList");
        // Falls back to an empty title when the argument is missing.
        String area_name = getArguments().getString("title", "");
        titleBar.setTitle(area_name);

    }

    void onBackClick(View v) {
        pop();
    }


}
