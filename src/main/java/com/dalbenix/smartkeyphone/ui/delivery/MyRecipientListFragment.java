/*
 * Hosts the recipient screen: a title bar whose left area pops this fragment, and tabs tied to a
 * ViewPager whose pages come from MyRecipientPagerAdapter. The views are bound before initViews
 * and initData configure them. Each time the screen becomes visible again, it stops the
 * pull-refresh indicator of its top child page.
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
import com.dalbenix.smartkeyphone.adapter.MyRecipientPagerAdapter;

public class MyRecipientListFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tab_my_recipient)
    TabLayout mTab;
    @Bind(R.id.vp_my_recipient)
    ViewPager vpMyRecipient;

    public static MyRecipientListFragment newInstance(Bundle bundle) {
        MyRecipientListFragment fragment = new MyRecipientListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_recipient_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Pages are children of this fragment, so they are managed by its child fragment manager
        // rather than the activity's.
        vpMyRecipient.setAdapter(new MyRecipientPagerAdapter(this.getChildFragmentManager()));//ViewPager适配
        // Tab titles and selection follow the pager once the adapter is set, which is why this
        // comes after setAdapter.
        mTab.setupWithViewPager(vpMyRecipient);
    }

    @Override
    protected void onSupportVisible(Bundle savedInstanceState) {
        super.onSupportVisible(savedInstanceState);
        // The top child is expected to be a MyRecipientContentFragment. Its stopRefresh returns
        // early if its view is unbound.
        MyRecipientContentFragment topFragment = (MyRecipientContentFragment) this.getTopChildFragment();
        if (topFragment != null) {
            topFragment.stopRefresh();
        }

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(view -> onBackClick(view));
    }

    void onBackClick(View view) {
        pop();
    }
}
