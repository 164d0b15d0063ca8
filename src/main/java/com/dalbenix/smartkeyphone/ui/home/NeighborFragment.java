/*
 * Shows the neighbour screen: a tab strip linked to a pager whose adapter is built for the
 * selected community, and a title area that switches between a community/location bar and a plain
 * title as pages change. initView registers on the EventBus and sets the pager's off-screen limit.
 * onLazyInitView reads the selected community, creates the adapter and links the tabs. Community
 * change events update the shown name, using currentCommunityId to skip repeats. onDestroyView
 * unbinds the views, unregisters from the bus and resets that id.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ScreenUtil;
import com.renvafen.utils.StringUtil;
import com.dalbenix.smartkeyphone.adapter.NeighborPagerAdapter;
import com.dalbenix.smartkeyphone.bean.event.CommunityChangeEvent;
import com.dalbenix.smartkeyphone.bean.event.StartBrotherEvent;
import com.dalbenix.smartkeyphone.ui.community.SwitchCommunityFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NeighborFragment extends BaseFragment implements ViewPager.OnPageChangeListener{

    @Bind(R.id.tv_neighbor)
    TextView tvNeighbor;
    @Bind(R.id.tab_my_neighbor)
    TabLayout mTab;
    @Bind(R.id.vp_neighbor)
    ViewPager vpNeighbor;
    @Bind(R.id.tv_my_community)
    TextView tvMyCommunity;
    @Bind(R.id.ll_neighbor_title_bar)
    LinearLayout llNeighborTitleBar;
    @Bind(R.id.tv_my_location)
    TextView tvMyLocation;

    /**
     * Id of the community whose name is shown, or null if none is known; it is reset when the view
     * is destroyed so a change event after recreation is not skipped as a repeat.
     */
    private String currentCommunityId = null;

    public static NeighborFragment newInstance() {
        Bundle args = new Bundle();
        NeighborFragment fragment = new NeighborFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_neighbor;
    }


    @OnClick(R.id.ll_neighbor_title_bar)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_neighbor_title_bar:
                Bundle bundle = new Bundle();
                // The switcher is opened with updating disabled and is posted as a
                // StartBrotherEvent, so whatever handles that event opens it, not this fragment.
                bundle.putBoolean("allowUpdateCommunity", false);
                EventBus.getDefault().post(new StartBrotherEvent(SwitchCommunityFragment.newInstance(bundle)));
                break;
        }
    }

    /**
     * 小区切换事件订阅
     */
    @Subscribe
    public void onCommunityChangeEvent(CommunityChangeEvent event) {
        String communityId = event.communityId;
        // An event for the id already shown is ignored, so repeated posts of the same community
        // leave the label alone.
        if (!StringUtil.isEqual(communityId, currentCommunityId)) {
            currentCommunityId = communityId;
            // Only the label changes; the pager adapter keeps the community id it was given at
            // creation.
            tvMyCommunity.setText(event.communityName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Paired with the register call in initView, so a recreated view can register again.
        currentCommunityId = null;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        EaseUser.UserCommunityListBean selectedCommunity = UserDataManager.getSelectedCommunity();
        // With no selected community the label keeps its previous text and the adapter gets
        // whatever currentCommunityId already holds, possibly null.
        if (selectedCommunity != null) {
            currentCommunityId = selectedCommunity.getCommunityId();
            tvMyCommunity.setText(selectedCommunity.getCommunityName());
        }
        NeighborPagerAdapter adapter = new NeighborPagerAdapter(getChildFragmentManager(), mContext,currentCommunityId);
        vpNeighbor.setAdapter(adapter);
        // Tab titles come from the adapter's page titles.
        mTab.setupWithViewPager(vpNeighbor);
        //添加滑动监听
        vpNeighbor.addOnPageChangeListener(this);
        CommonUtils.postTabMargin(mTab, ScreenUtil.scaleWidth(18));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        EventBus.getDefault().register(this);
        // With up to four pages, as handled in onPageSelected, a limit of three keeps every
        // created page alive while swiping.
        vpNeighbor.setOffscreenPageLimit(3);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Positions outside 0–3 match no case and leave both views as they were; until a page change
     * occurs, the views keep their initial visibility.
     */
    @Override
    public void onPageSelected(int position) {
        // 前两页显示小区标题栏，其余页显示普通标题
        switch (position) {
            case 0:
                llNeighborTitleBar.setVisibility(View.VISIBLE);
                tvNeighbor.setVisibility(View.GONE);
                break;
            case 1:
                llNeighborTitleBar.setVisibility(View.VISIBLE);
                tvNeighbor.setVisibility(View.GONE);
                break;
            case 2:
                llNeighborTitleBar.setVisibility(View.GONE);
                tvNeighbor.setVisibility(View.VISIBLE);
                break;
            case 3:
                llNeighborTitleBar.setVisibility(View.GONE);
                tvNeighbor.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Read each time the fragment becomes visible, so a city saved elsewhere shows on the next
        // return. A null value keeps the current text.
        String currLocation = ModulePreference.getInstance().getString("location_city");
        if (currLocation != null) {
            tvMyLocation.setText(currLocation);
        }
    }
}
