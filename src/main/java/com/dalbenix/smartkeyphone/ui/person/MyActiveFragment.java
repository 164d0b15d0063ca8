/*
 * Hosts the tabbed activities screen. initView colours the title bar and makes its left area pop
 * this fragment. initData fills the pager with MyActivePagerAdapter pages and links the tab strip
 * to it, so each tab follows a pager page. Views are bound by ButterKnife and unbound in
 * onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.MyActivePagerAdapter;

/**
 * 我的活动
 */
public class MyActiveFragment extends BaseFragment {

    @Bind(R.id.title_bar) AppTitleBar titleBar;
    @Bind(R.id.tab_my_active) TabLayout mTab;
    @Bind(R.id.vp_my_active) ViewPager vpMyActive;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_active;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(view -> onBackClick(view));
    }

    void onBackClick(View view) {
        pop();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The pager uses the child fragment manager, so its pages live as children of this
        // fragment. setupWithViewPager then builds the tabs from the pager's pages.
        super.initData(savedInstanceState);

        //ViewPager
        vpMyActive.setAdapter(new MyActivePagerAdapter(getChildFragmentManager()));
        //Tab 关联 ViewPager
        mTab.setupWithViewPager(vpMyActive);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
