/*
 * Hosts the shipping list tabs: a ViewPager filled by MyShippingPagerAdapter with a TabLayout tied
 * to it, under a title bar whose back area gets a ShippingListClickListener. Each time the
 * fragment becomes visible it checks the child fragment on top and tells a wait tab to refresh its
 * list or a send tab to stop refreshing.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.MyShippingPagerAdapter;

/**
 * 我的快递
 */

public class MyShippingListFragment extends BaseFragment {

    public static MyShippingListFragment newInstance(Bundle bundle) {
        MyShippingListFragment fragment = new MyShippingListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_shipping_list;
    }

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;

    @Bind(R.id.tab_my_shipping) TabLayout mTab;
    @Bind(R.id.vp_my_shipping) ViewPager vpMyShipping;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The pager uses the child fragment manager so the tab pages are nested in this fragment;
        // the adapter is set before setupWithViewPager, which builds the tabs from it.
        vpMyShipping.setAdapter(new MyShippingPagerAdapter(getChildFragmentManager()));
        mTab.setupWithViewPager(vpMyShipping);
    }

    @Override
    protected void onSupportVisible(Bundle savedInstanceState) {
        super.onSupportVisible(savedInstanceState);
        // Nothing happens when there is no top child or it is neither of the two tab types.
        BaseFragment baseFragment = getTopChildFragment();
        if (baseFragment != null) {
            if (baseFragment instanceof MyShippingContentWaitFragment) {
                ((MyShippingContentWaitFragment) baseFragment).refreshList();
            } else if (baseFragment instanceof MyShippingContentSendFragment) {
                ((MyShippingContentSendFragment) baseFragment).stopRefresh();
            }
        }
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(ShippingListClickListener.create(this));
    }

    void onBackClick(View view) {
        pop();
    }

}
