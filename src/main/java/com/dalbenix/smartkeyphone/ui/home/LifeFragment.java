/*
 * Shows the life home screen: an advert carousel with indicator dots, a five-column grid of quick
 * services and tabbed area service pages, under an app bar whose collapse reveals a back arrow and
 * a status-bar-height header. initView registers on EventBus and sizes the header. onLazyInitView
 * fills in the community name and cached adverts, then asks the LifePresenter for home data, which
 * returns through showLifeHomeData and refills the shared services list. Community changes arrive
 * as CommunityChangeEvent and reload the data, while navigation and sort choices go out as
 * EventBus posts. The carousel runs only while the fragment is visible, and onDestroyView unbinds
 * the views and leaves the bus.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StatusBarUtil;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.DividerLine;
import com.dalbenix.smartkeyphone.adapter.AdvertiseCarouselAdapter;
import com.dalbenix.smartkeyphone.adapter.LifeServiceAdapter;
import com.dalbenix.smartkeyphone.adapter.TypePagerAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.AdvertiseByPosition;
import com.dalbenix.smartkeyphone.bean.LifeHomeData;
import com.dalbenix.smartkeyphone.bean.event.CommunityChangeEvent;
import com.dalbenix.smartkeyphone.bean.event.StartBrotherEvent;
import com.dalbenix.smartkeyphone.ui.community.MyCommunityFragment;
import com.dalbenix.smartkeyphone.ui.community.SwitchCommunityFragment;
import com.dalbenix.smartkeyphone.ui.life.LifeMoreFragment;
import com.dalbenix.smartkeyphone.ui.mall.AreaRepairFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.CarouselViewPager;
import com.dalbenix.smartkeyphone.widget.IndicatorDotView;
import com.dalbenix.smartkeyphone.widget.ViewPagerScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LifeFragment extends MVPBaseFragment implements ViewPager.OnPageChangeListener , LifeContract.LifeView
{
    @Bind(R.id.tv_my_community)
    TextView tvMyCommunity;
    @Bind(R.id.mAppBar)
    AppBarLayout mAppBar;
    @Bind(R.id.vp_life_advertise)
    CarouselViewPager vpLifeAdvertise;
    @Bind(R.id.rl_life_switch_community)
    RelativeLayout rlLifeSwitchCommunity;
    @Bind(R.id.dl_header_view)
    DividerLine dlHeaderView;
    @Bind(R.id.iv_title_bar_back)
    ImageView ivTitleBarBack;
    @Bind(R.id.ll_dot_group)
    IndicatorDotView llDotGroup;
    @Bind(R.id.rv_area_quick_service)
    RecyclerView rvAreaQuickService;
    @Bind(R.id.tab_area_service)
    TabLayout mTab;
    @Bind(R.id.vp_area_service)
    ViewPager vpAreaService;
    @Bind(R.id.ll_life_home_top)
    LinearLayout llLifeHomeTop;
    @Bind(R.id.tv_shop_sort_default)
    TextView tvShopSortDefault;
    @Bind(R.id.tv_shop_sort_highest_sales)
    TextView tvShopSortHighestSales;
    @Bind(R.id.tv_shop_sort_nearest_distance)
    TextView tvShopSortNearestDistance;
    //服务项的适配器
    private LifeServiceAdapter quickServiceAdapter;
    // 广告适配器
    private AdvertiseCarouselAdapter advertiseAdapter;
    //区域服务的分类适配器
    private TypePagerAdapter areaServiceAdapter;
    /**
     * Kept as one list object for the fragment's life. The quick service adapter is built over it
     * once, and showLifeHomeData clears and refills it so that a refresh shows the new items.
     */
    private List<LifeHomeData.ServiceBean> services = new ArrayList<>();
    //当前所属小区
    private String communityId = null;

    /**
     * Builds the area service pager on the first non-empty call. Later calls swap the new types
     * and the current communityId into the existing adapter. An empty or null list, or a pager
     * that is not bound, leaves the tabs as they were. setupWithViewPager runs each time so the
     * tabs follow the adapter's current pages.
     */
    private void setupAreaServiceTabs(List<LifeHomeData.ZhaijisongBean> zhaijisongBeanList)
    {
        if (CommonUtils.isListEmpty(zhaijisongBeanList) || vpAreaService == null) return;

        if (areaServiceAdapter == null)
        {
            areaServiceAdapter = new TypePagerAdapter(getChildFragmentManager());
            areaServiceAdapter.setTypes(zhaijisongBeanList);
            areaServiceAdapter.setCommunityId(communityId);
            vpAreaService.setAdapter(areaServiceAdapter);
        }
        else
        {
            areaServiceAdapter.setTypes(zhaijisongBeanList);
            areaServiceAdapter.setCommunityId(communityId);
            areaServiceAdapter.notifyDataSetChanged();
        }
        mTab.setupWithViewPager(vpAreaService);
    }

    public static LifeFragment newInstance() {
        Bundle args = new Bundle();

        LifeFragment fragment = new LifeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initScroller()
    {// 替换广告ViewPager的滚动器
        try
        {
            // Replaces ViewPager's private mScroller field through reflection, so the advert
            // carousel pages with ViewPagerScroller. If the field is missing or cannot be set, the
            // exception is printed and the default scroller stays.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            ViewPagerScroller mScroller = new ViewPagerScroller(context);
            mField.set(vpLifeAdvertise, mScroller);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Called from onSupportVisible. The null check covers visibility changes that happen while the
     * views are not bound, for example after onDestroyView has unbound them.
     */
    private void startAdvertiseCarousel()
    {
        if (vpLifeAdvertise != null)
        {
            vpLifeAdvertise.setLifeCycle(0);
            LogUtil2.log("开启广告轮播.................");
        }
    }
    /**
     * Counterpart of startAdvertiseCarousel, run from onSupportInvisible so the carousel does not
     * page while the fragment is hidden.
     */
    private void stopAdvertiseCarousel()
    {
        if (vpLifeAdvertise!= null)
        {
            vpLifeAdvertise.setLifeCycle(1);
            LogUtil2.log("停止广告轮播.................");
        }
    }


    /**
     * The first call sets up a five-column grid, an adapter over the services list and the item
     * click handler. Later calls only refresh, because the adapter already holds that same list,
     * which the caller has just refilled.
     */
    private void setupQuickServices()
    {
        if (quickServiceAdapter == null)
        {
            GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
            rvAreaQuickService.setLayoutManager(layoutManager);

            quickServiceAdapter = new LifeServiceAdapter(context, services, R.layout.recycler_item_life_app_list_view);
            rvAreaQuickService.setAdapter(quickServiceAdapter);

            quickServiceAdapter.setOnItemClickListener(this::onQuickServiceItemClick);
        }
        else
        {
            quickServiceAdapter.refresh();
        }
    }

    /**
     * Rebuilds the carousel on every call. It replaces the scroller, creates a new adapter over
     * the list, resets the dots to the adapter's real count with the first one selected, and sets
     * this fragment as page listener so onPageSelected moves the dots. It returns early when the
     * dots view is not bound.
     */
    private void setupAdvertise(List<AdvertiseByPosition.Y2Bean> advertiseByPositions)
    {
        if (llDotGroup == null) return;
        if (advertiseByPositions == null) advertiseByPositions = new ArrayList<>();
        // Appends one blank Y2Bean only when the list is empty, so the carousel has a page even
        // when no adverts are stored. The caller's list is changed in place; a null input is
        // replaced by a new list first.
        if (advertiseByPositions.isEmpty()) advertiseByPositions.add(new AdvertiseByPosition.Y2Bean());

        initScroller();
        advertiseAdapter = new AdvertiseCarouselAdapter(vpLifeAdvertise, context, advertiseByPositions);
        vpLifeAdvertise.setAdapter(advertiseAdapter);

        llDotGroup.resetDots(advertiseAdapter.getRealCount(), 0);
        vpLifeAdvertise.setOnPageChangeListener(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_life;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createLifeHomePresenter();
    }

    /**
     * Overridable factory. Its result is cast to LifePresenter in onLazyInitView and
     * onCommunityChangeEvent, which this return type guarantees.
     */
    protected LifePresenter createLifeHomePresenter() {
        return new LifePresenter(context, this);
    }

    @Override protected void initView(Bundle savedInstanceState)
    {
        // Paired with unregister in onDestroyView. While registered, onCommunityChangeEvent
        // receives events on the main thread.
        EventBus.getDefault().register(this);

        // On API 19 and above, the switch-community row is pushed down by the status bar height
        // and the header line is made exactly that tall, so the row starts below the status bar
        // and the header covers it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlLifeSwitchCommunity.getLayoutParams();
        if (layoutParams != null && Build.VERSION.SDK_INT >= 19)
        {
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(context);
        }
        if (Build.VERSION.SDK_INT >= 19)
        {
            dlHeaderView.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(context);
        }

        //标题栏背景随着滚动显示和隐藏
        mAppBar.addOnOffsetChangedListener(this::onAppBarOffsetChanged);

        // Starts in the state that the tv_shop_sort_default click produces, except that the text
        // size is left as laid out.
        tvShopSortDefault.setSelected(true);
    }


    @Override public void onSupportVisible() {
        super.onSupportVisible();
        startAdvertiseCarousel();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        stopAdvertiseCarousel();
    }

    @Override
    public boolean onBackPressedSupport() {
        // The back arrow is visible only while the app bar is collapsed (see
        // onAppBarOffsetChanged). In that state, back expands the bar and consumes the press;
        // otherwise the base handling applies.
        if (ivTitleBarBack.getVisibility() == View.VISIBLE)
        {
            mAppBar.setExpanded(true, true);
            return true;
        }
        return super.onBackPressedSupport();
    }


    @OnClick({R.id.iv_title_bar_back, R.id.tv_shop_sort_default, R.id.tv_shop_sort_highest_sales, R.id.tv_shop_sort_nearest_distance, R.id.rl_switch_community})
    public void onClick(View view) {
        // The sort labels act like radio buttons. The chosen one gets size 13 and is selected, and
        // the other two get 12 and are unselected. A plain string naming the sort is then posted
        // on the default EventBus. The switch row opens MyCommunityFragment through a
        // StartBrotherEvent.
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                mAppBar.setExpanded(true, true);
                break;
            case R.id.tv_shop_sort_default:
                tvShopSortDefault.setTextSize(13);
                tvShopSortHighestSales.setTextSize(12);
                tvShopSortNearestDistance.setTextSize(12);
                tvShopSortDefault.setSelected(true);
                tvShopSortHighestSales.setSelected(false);
                tvShopSortNearestDistance.setSelected(false);
                EventBus.getDefault().post("sort_default");

                break;
            case R.id.tv_shop_sort_highest_sales:
                tvShopSortDefault.setTextSize(12);
                tvShopSortHighestSales.setTextSize(13);
                tvShopSortNearestDistance.setTextSize(12);
                tvShopSortDefault.setSelected(false);
                tvShopSortHighestSales.setSelected(true);
                tvShopSortNearestDistance.setSelected(false);
                EventBus.getDefault().post("highest_sales");

                break;
            case R.id.tv_shop_sort_nearest_distance:
                tvShopSortDefault.setTextSize(12);
                tvShopSortHighestSales.setTextSize(12);
                tvShopSortNearestDistance.setTextSize(13);
                tvShopSortDefault.setSelected(false);
                tvShopSortHighestSales.setSelected(false);
                tvShopSortNearestDistance.setSelected(true);
                EventBus.getDefault().post("nearest_distance");

                break;
            case R.id.rl_switch_community:
                EventBus.getDefault().post(new StartBrotherEvent(new MyCommunityFragment()));
                break;
        }
    }

    /**
     * verticalOffset drops below zero as the bar collapses. For example, with llLifeHomeTop 300 px
     * tall, an offset of -300 or lower shows the header and back arrow, while -299 hides them.
     */
    void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //verticalOffset == 0 表示展开着状态
        if (verticalOffset <= -llLifeHomeTop.getHeight())
        {
            dlHeaderView.setVisibility(View.VISIBLE);
            ivTitleBarBack.setVisibility(View.VISIBLE);
        }
        else
        {
            dlHeaderView.setVisibility(View.GONE);
            ivTitleBarBack.setVisibility(View.GONE);
        }
    }

    /**
     * Positive action of the missing-community dialog. It passes allowUpdateCommunity true to
     * SwitchCommunityFragment in its arguments.
     */
    void onSwitchCommunityClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("allowUpdateCommunity", true);
        EventBus.getDefault().post(new StartBrotherEvent(SwitchCommunityFragment.newInstance(bundle)));
    }

    /**
     * Items without a title are ignored. The title "更多" matches the entry appended in
     * showLifeHomeData and opens LifeMoreFragment; any other title opens AreaRepairFragment with
     * its sub-items and title. When the user has no communities, a dialog offers to set one
     * instead.
     */
    void onQuickServiceItemClick(View view,int position) {
        LifeHomeData.ServiceBean item = quickServiceAdapter.getItem(position);
        if (item == null || item.getTitle() == null) return;
        if (CommonUtils.isListNotEmpty(UserDataManager.getCurrentUserCommunities()))
        {
            Bundle bundle = new Bundle();
            switch (item.getTitle())
            {
                case "更多":
                    EventBus.getDefault().post(new StartBrotherEvent(LifeMoreFragment.newInstance(bundle)));
                    break;
                default:
                    // The cast needs getNextTitles to return an ArrayList whose elements are
                    // Parcelable.
                    bundle.putParcelableArrayList("repairTypeList", (ArrayList<? extends Parcelable>) item.getNextTitles());
                    bundle.putString("title", item.getTitle());
                    EventBus.getDefault().post(new StartBrotherEvent(AreaRepairFragment.newInstance(bundle)));
                    break;
            }
        }
        else
        {
            new AlertDialogBuilder(context).setup().setTitle("提示").setMessage("您还没有完善小区信息哦，去完善?").
                    setPositiveButton(getString(R.string.confirm),
                            this::onSwitchCommunityClick).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommunityChangeEvent(CommunityChangeEvent event) {
        // Reloads only when the event carries a non-null adminUserPhone and a community id
        // different from the current one, so a repeated event for the same community sends no
        // second request.
        if (event.adminUserPhone != null && !StringUtil.isEqual(event.communityId,communityId))
        {
            communityId = event.communityId;
            //切换小区
            LogUtil2.log("小区名称: " + event.communityName);
            tvMyCommunity.setText(event.communityName);
            //刷新界面数据
            String uid = UserDataManager.getCurrentUserId();
            ((LifePresenter)presenter).loadLifeHomeData(uid);
        }
    }
    /**
     * After ButterKnife.unbind the view fields are null, so later visibility callbacks rely on the
     * null checks in the carousel start and stop methods. Unregistering stops bus events from
     * reaching this destroyed view.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        //当前小区
        EaseUser.UserCommunityListBean currentCommunity = UserDataManager.getSelectedCommunity();
        if (currentCommunity != null)
        {
            communityId = currentCommunity.getCommunityId();
            tvMyCommunity.setText(currentCommunity.getCommunityName());
        }
        //广告
        List<AdvertiseByPosition.Y2Bean> advertiseY2List = ModulePreference.getInstance().getAdvertiseY2List();
        setupAdvertise(advertiseY2List);

        String uid = UserDataManager.getCurrentUserId();
        //获取生活主页面数据
        ((LifePresenter)presenter).loadLifeHomeData(uid);
    }

    //************************************* LifeContract.LifeView ********************************************************
    @Override
    public void onNetworkFailure() {
        ActivityHelper.showNetworkError((Context) mActivity);
    }

    @Override
    public void onServerFailure() {

    }

    @Override
    public void showLifeHomeData(LifeHomeData data) {
        // The "更多" entry is appended to the received list itself, then copied into services. A
        // null or empty service list leaves the previous quick services on screen, while the area
        // tabs are updated either way.
        List<LifeHomeData.ServiceBean> service = data.getService();
        if (CommonUtils.isListNotEmpty(service))
        {
            LifeHomeData.ServiceBean serviceBean = new LifeHomeData.ServiceBean();
            serviceBean.setTitle("更多");
            service.add(serviceBean);
            services.clear();
            services.addAll(service);
            //设置快捷服务项
            setupQuickServices();
        }
        //设置区域服务分类
        setupAreaServiceTabs(data.getZhaijisong());
    }

    @Override
    public void showEmpty() {
        LogUtil2.logError("获取生活主页面数据失败..............");
    }


    //************************************* ViewPager.OnPageChangeListener ********************************************************
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Maps the carousel's page index to a dot index. With a real count of 3, page 7 gives 7 %
        // 3 = 1, so dot 1 is selected.
        int realRosition = position % advertiseAdapter.getRealCount();
        LogUtil2.log("广告处在的位置: " + realRosition);
        llDotGroup.setSelectPosition(realRosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
