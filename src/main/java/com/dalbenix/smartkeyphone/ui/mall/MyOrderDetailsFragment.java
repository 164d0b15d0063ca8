/*
 * Shows one order as tabbed pages: initView passes the order id from the arguments to a pager
 * adapter and links the tab layout to that pager, while initData colors the title bar and makes
 * its left area pop this fragment.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.MyOrderDetailsPagerAdapter;

public class MyOrderDetailsFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tab_my_order_details)
    TabLayout mTab;
    @Bind(R.id.vp_my_order_details)
    ViewPager vpMyOrderDetails;

    private String orderId;

    /**
     * The bundle should carry "orderId". initView reads it through getArguments(), so a null
     * bundle fails there.
     */
    public static MyOrderDetailsFragment newInstance(Bundle bundle) {
        MyOrderDetailsFragment fragment = new MyOrderDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    void onBackClick(View v){
        pop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // getString gives null when the key is missing, and that null goes to the adapter
        // unchanged.
        orderId = getArguments().getString("orderId");
        if (vpMyOrderDetails != null) {
            // The child fragment manager keeps the page fragments owned by this fragment rather
            // than by the activity.
            MyOrderDetailsPagerAdapter adapter = new MyOrderDetailsPagerAdapter(getChildFragmentManager(), orderId);
            vpMyOrderDetails.setAdapter(adapter);
            // Done after setAdapter so the tabs are filled from the adapter's pages.
            mTab.setupWithViewPager(vpMyOrderDetails);
        }
    }
}
