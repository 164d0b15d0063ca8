/*
 * Lets the user pick a community from a city's list grouped by initial letter, from a strip of
 * areas, or from the user's own communities. Loads go through CommunityPresenter.
 * onCommunityLoaded sorts the communities off the main thread, then builds the list and the
 * header's area and my-community lists. Tapping an area reloads for that area, and a
 * CityChangeEvent from the bus reloads for its city code. Every pick ends in selectCommunity,
 * which opens KeyApplySwitchFragment, or posts a CommunityChangeEvent and pops, or first sends a
 * join request answered by onJoinSuccess or onJoinFailure.
 */
package com.dalbenix.smartkeyphone.ui.community;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.AreaAdapter;
import com.dalbenix.smartkeyphone.adapter.CommunityAdapter;
import com.dalbenix.smartkeyphone.adapter.CommunitySectionAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.CityCommunityBean;
import com.dalbenix.smartkeyphone.bean.event.CityChangeEvent;
import com.dalbenix.smartkeyphone.bean.event.CommunityChangeEvent;
import com.dalbenix.smartkeyphone.ui.key.KeyApplySwitchFragment;
import com.dalbenix.smartkeyphone.ui.search.CommunitySearchFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SwitchCommunityFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener, SwitchCommunityContract.View2 {

    /**
     * Set by the ViewBinder's bind and nulled in unbind, so the null checks below guard callbacks
     * that arrive after onDestroyView.
     */
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;

    @Bind(R.id.tv_switch_community_header)
    TextView tvSwitchCommunityHeader;

    @Bind(R.id.tv_search_type)
    TextView tvSearchType;

    @Bind(R.id.lv_select_community)
    ListView lvSelectCommunity;

    @Bind(R.id.sidebar)
    EaseSidebar sidebar;

    /**
     * This and the header views below are found in the inflated list header in initView, not bound
     * by ButterKnife.
     */
    private TextView locationCityText;

    private RecyclerView regionRecyclerView;

    /**
     * Location city name from preferences, empty if unset. It is sent to SwitchCityFragment as
     * CityName and is not changed by a CityChangeEvent.
     */
    private String cityName;

    /**
     * Read from the allowUpdateCommunity argument. When set, the title changes, the my-community
     * block is hidden, and a pick by a user with no buildings goes through the server join
     * request.
     */
    private boolean allowMultiUpdate;

    /**
     * Sectioned adapter over the sorted communities; it is created only when a sort finishes and
     * is replaced on each reload.
     */
    private CommunitySectionAdapter communityAdapter;

    private RecyclerView myCommunityRecyclerView;

    /**
     * Read from the IsKeyApply argument. When true, every pick opens KeyApplySwitchFragment
     * instead of changing the home community.
     */
    private boolean isKeyApply;

    /**
     * Set when the search page opens and cleared by list picks; startSearchItemPage acts on a bus
     * result only while it is true.
     */
    private boolean fromSearch = false;

    /**
     * Scroll distance in pixels: the city row's measured height plus the header text's height.
     * From this distance on, the floating header shows the select-community label.
     */
    private int scrollThreshold;

    private RelativeLayout switchCityLayout;

    /**
     * Last result that had a non-null community list; it is handed whole to the search page.
     */
    private CityCommunityBean cityCommunityBean;
    /**
     * Adapters for the header's area strip and for the user's own communities; setupRegionLists
     * replaces each one only when its list is non-empty.
     */
    private AreaAdapter regionAdapter;
    private CommunityAdapter myCommunityAdapter;

    /** The community being joined; home moves to it once the server agrees. */
    private CityCommunityBean.CommunitysBean joiningCommunity;

    /** The user's community list before joiningCommunity replaced it. */
    private List<EaseUser.UserCommunityListBean> previousUserCommunities;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_switch_community;
    }

    /**
     * Opens community search only when communities are loaded, passing the whole CityCommunityBean
     * as the CommunityInfo parcelable. With none loaded, the tap does nothing.
     */
    @OnClick(R.id.rl_search_bar)
    public void onClick(View view) {
        switch (view.getId()) {
            // 小区搜索
            case R.id.rl_search_bar:
                if (cityCommunityBean != null && cityCommunityBean.getCommunitys() != null
                        && CommonUtils.isListNotEmpty(cityCommunityBean.getCommunitys())){
                    // A CommunitysBean posted on the bus after this point is taken as the search
                    // result.
                    fromSearch = true;
                    Bundle data = new Bundle();
                    data.putParcelable("CommunityInfo", cityCommunityBean);
                    start(CommunitySearchFragment.newInstance(data));
                }
                break;
        }
    }

    /**
     * The event's name is only logged. The reload uses its code, and cityName and the header text
     * keep the location city.
     */
    @Subscribe
    public void onCityChangeEvent(CityChangeEvent event) {
        String cityName = event.cityName;
        String cityCode = event.cityCode;
        LogUtil2.info("传过来的城市名称: " + cityName + " 城市区号: " + cityCode);
        ((CommunityPresenter) presenter).loadCommunities(cityCode);
    }

    /**
     * After unbinding, the bound views are null, so late presenter callbacks and a pending sort
     * return early instead of touching views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    /**
     * Handles a CommunitysBean from the bus only when the search page was opened from here and the
     * view still exists. The result then goes through selectCommunity like a list pick.
     */
    @Subscribe
    public void startSearchItemPage(CityCommunityBean.CommunitysBean communitysBean) {
        if (fromSearch && lvSelectCommunity != null) {
            communityAdapter.notifyDataSetInvalidated();
            selectCommunity(communitysBean);
        }
    }

    @Override
    public void onCommunityLoadFailed() {
        loadingDialog.dismiss();
        ToastUtil.showToast(context, "获取小区数据失败，请稍后再试!");
    }

    /**
     * Loads communities for the saved location city code and shows the saved city name.
     * locationCityText must already have been set by initView, or this line throws.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String locationCityCode = ModulePreference.getInstance().getString("location_city_code");
        ((CommunityPresenter) presenter).loadCommunities(locationCityCode);
        cityName = ModulePreference.getInstance().getString("location_city", "");
        locationCityText.setText(cityName);
    }

    void onBackClick(View v) {
        pop();
    }

    /**
     * Copies the id, name and property admin into a CommunitysBean, so both lists go through the
     * same selectCommunity path.
     */
    void onMyCommunityItemClick(View v, int position) {
        EaseUser.UserCommunityListBean itemResult = myCommunityAdapter.getItem(position);
        if (itemResult != null) {
            // Clears fromSearch so that a search result posted later is ignored.
            fromSearch = false;
            CityCommunityBean.CommunitysBean commBean = new CityCommunityBean.CommunitysBean();
            commBean.setId(itemResult.getCommunityId());
            commBean.setName(itemResult.getCommunityName());
            commBean.setAdminUserName(itemResult.getAdminUserName());
            commBean.setAdminUserPhone(itemResult.getAdminUserPhone());
            selectCommunity(commBean);
        }
    }

    /**
     * Delegates to createSwitchPresenter, which a subclass can override to supply a different
     * CommunityPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createSwitchPresenter();
    }

    /**
     * Answers the submitRequest sent from selectCommunity, and joiningCommunity, set just before
     * that request, fills the event. The local user already holds the new list, so nothing is
     * written back here.
     */
    @Override
    public void onJoinSuccess() {
        loadingDialog.dismiss();
        ActivityHelper.showMessage(context, "已成功入住该小区!");
        CommunityChangeEvent commEvent = new CommunityChangeEvent();
        commEvent.communityId = joiningCommunity.getId();
        commEvent.communityName = joiningCommunity.getName();
        commEvent.adminUserName = joiningCommunity.getAdminUserName();
        commEvent.adminUserPhone = joiningCommunity.getAdminUserPhone();
        EventBus.getDefault().post(commEvent);
        pop();
    }

    protected CommunityPresenter createSwitchPresenter() {
        return new CommunityPresenter(context, this);
    }

    /**
     * Estimates total scroll in pixels as the hidden top part of the first visible child plus the
     * rows above it, each counted at that child's height. Example: position 3, height 100 and top
     * -40 give 40 + 300 = 340. Returns 0 when there is no list or no visible child.
     */
    public float getScrollOffset() {
        float diffY = 0;
        if (lvSelectCommunity != null) {
            View child = lvSelectCommunity.getChildAt(0);
            if (child != null) {
                int firstVisiblePos = lvSelectCommunity.getFirstVisiblePosition();
                int scrollY = -child.getTop();
                diffY = scrollY + (firstVisiblePos * child.getHeight());
            }
        }
        return diffY;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        // Pairs with unregister in onDestroyView; onCityChangeEvent and startSearchItemPage
        // receive events only between the two.
        EventBus.getDefault().register(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });
        // Arguments come from newInstance and must be non-null; a missing key defaults to false.
        isKeyApply = getArguments().getBoolean("IsKeyApply", false);
        allowMultiUpdate = getArguments().getBoolean("allowUpdateCommunity", false);
        View headerView = ActivityHelper.inflate(context, R.layout.fragment_switch_community_header);
        ScreenAdapter.scaleView(headerView);
        // As list row 0, the header is counted by getScrollOffset and skipped by the position
        // check in onCommunityItemClick.
        lvSelectCommunity.addHeaderView(headerView);
        locationCityText = ButterKnife.findById(headerView, R.id.tv_location_city);
        regionRecyclerView = ButterKnife.findById(headerView, R.id.rv_switch_region);
        LinearLayout myCommunityLayout = ButterKnife.findById(headerView, R.id.ll_my_community);
        myCommunityRecyclerView = ButterKnife.findById(headerView, R.id.rv_my_community);
        switchCityLayout = ButterKnife.findById(headerView, R.id.rl_switch_city);
        if (allowMultiUpdate) {
            titleBar.setTitle("设置小区");
            myCommunityLayout.setVisibility(View.GONE);
        }
        tvSearchType.setText("搜索小区");
        switchCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchCityClick(v);
            }
        });
    }

    void onSwitchCityClick(View v) {
        Bundle data = new Bundle();
        data.putString("CityName", cityName);
        start(SwitchCityFragment.newInstance(data));
    }

    /**
     * Area strip click: reloads using the area's id where a city code is otherwise passed, and
     * rebuilds the lists if the result has communities.
     */
    @Override
    public void onItemClick(final View view, final int position) {
        CityCommunityBean.AreasBean areaResult = regionAdapter.getItem(position);
        if (areaResult != null) {
            ((CommunityPresenter) presenter).loadCommunities(areaResult.getId());
        }
    }

    void onCommunityItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        if (position == 0) return;
        fromSearch = false;
        // The adapter index is the list position minus the one header row; for example, position 5
        // reads adapter item 4.
        CityCommunityBean.CommunitysBean entry = communityAdapter.getItem(position - 1);
        selectCommunity(entry);
    }

    /**
     * Ignored once the view is gone. A non-null community list becomes cityCommunityBean and
     * rebuilds the header lists now and the community list after sorting. A null list leaves the
     * screen as it was. An empty list still rebuilds and also shows the no-communities toast.
     */
    @Override
    public void onCommunityLoaded(CityCommunityBean result) {
        LogUtil2.info(JsonUtil.getInstance().toJson(result));
        if (lvSelectCommunity == null) return;
        List<CityCommunityBean.AreasBean> areas = result.getAreas();
        List<CityCommunityBean.CommunitysBean> comms = result.getCommunitys();
        if (comms != null) {
            cityCommunityBean = result;
            sortCommunities(comms);
            setupRegionLists(areas);
        }
        if (CommonUtils.isListEmpty(comms)) {
            ToastUtil.showToast(context, "对不起，您选择的区域暂未入驻哦!");
        }
    }

    /**
     * Shows the server reason, or a default retry message when it is null, then writes back the
     * community list saved in selectCommunity before the request.
     */
    @Override
    public void onJoinFailure(String reason) {
        LogUtil2.error("更新用户小区信息失败>>>>" + reason);
        loadingDialog.dismiss();
        if (reason == null) {
            reason = "入住小区失败，请重试!";
        }
        ActivityHelper.showMessage(context, reason);
        EaseUser currUser = UserDataManager.getCurrentUser();
        currUser.setUserCommunityList(previousUserCommunities);
        UserDataManager.setCurrentUser(currUser);
    }

    /**
     * Common end of every pick; null does nothing. With isKeyApply it opens KeyApplySwitchFragment
     * with the id and name, without popping. Otherwise the join request runs only when the user
     * has no buildings and allowMultiUpdate is set. Every other case posts a CommunityChangeEvent
     * with the id, name and admin details, then pops.
     */
    private void selectCommunity(CityCommunityBean.CommunitysBean resultCommResultEntry) {
        if (resultCommResultEntry != null) {
            if (isKeyApply) {
                Bundle data = new Bundle();
                data.putString("communityId", resultCommResultEntry.getId());
                data.putString("communityName", resultCommResultEntry.getName());
                start(KeyApplySwitchFragment.newInstance(data));
            } else {
                if (ListUtil.isEmpty(UserDataManager.getAllBuildings()) && allowMultiUpdate) {
                    loadingDialog.show("请稍后...");
                    // The replacement list holds only the picked community, marked selected, so
                    // any other communities the user had are dropped from the local record.
                    List<EaseUser.UserCommunityListBean> userCommunityListBeen = new ArrayList<>();
                    EaseUser.UserCommunityListBean comm = new EaseUser.UserCommunityListBean();
                    comm.setCommunitySelected(true);
                    comm.setCommunityName(resultCommResultEntry.getName());
                    comm.setCommunityId(resultCommResultEntry.getId());
                    userCommunityListBeen.add(comm);
                    previousUserCommunities = UserDataManager.getCurrentUserCommunities();
                    EaseUser currUser = UserDataManager.getCurrentUser();
                    currUser.setUserCommunityList(userCommunityListBeen);
                    // The local user record changes before submitRequest answers. onJoinFailure
                    // restores the previous list.
                    UserDataManager.setCurrentUser(currUser);
                    joiningCommunity = resultCommResultEntry;
                    ((CommunityPresenter) presenter).submitRequest(resultCommResultEntry.getId(), currUser.getTUserId());
                } else {
                    CommunityChangeEvent commEvent = new CommunityChangeEvent();
                    commEvent.communityId = resultCommResultEntry.getId();
                    commEvent.communityName = resultCommResultEntry.getName();
                    commEvent.adminUserName = resultCommResultEntry.getAdminUserName();
                    commEvent.adminUserPhone = resultCommResultEntry.getAdminUserPhone();
                    EventBus.getDefault().post(commEvent);
                    pop();
                }
            }
        }
    }

    /**
     * Runs on the main thread with the sorted list. A null sidebar means the view is gone, and
     * then nothing is built. Each call sets a new adapter and new listeners. The threshold is
     * computed last, from the sizes the city row and the header text have at this moment.
     */
    void setupCommunityList(List communityList) throws Exception {
        if (sidebar == null) return;
        sidebar.setListView(lvSelectCommunity);
        communityAdapter = new CommunitySectionAdapter(context, communityList, R.layout.list_item_switch_community_and_city);
        lvSelectCommunity.setAdapter(communityAdapter);
        lvSelectCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCommunityItemClick(parent, view, position, id);
            }
        });

        lvSelectCommunity.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // At offset 0 the location label shows even if the threshold is 0. Example with
                // threshold 180: offset 120 shows 当前定位城市 (current location city), and offset 200
                // shows 选择小区 (select community).
                if (getScrollOffset() > 0 && getScrollOffset() >= scrollThreshold) {
                    if (tvSwitchCommunityHeader != null) {
                        tvSwitchCommunityHeader.setText("选择小区");
                    }
                } else {
                    if (tvSwitchCommunityHeader != null) {
                        tvSwitchCommunityHeader.setText("当前定位城市");
                    }
                }
            }
        });
        scrollThreshold = switchCityLayout.getMeasuredHeight() + tvSwitchCommunityHeader.getHeight();
    }

    /**
     * Rebuilds the area strip when areas is non-empty and the my-community list when the user has
     * any. Otherwise the previous adapter stays on that view.
     */
    private void setupRegionLists(final List<CityCommunityBean.AreasBean> areas) {
        if (CommonUtils.isListNotEmpty(areas)) {
            LinearLayoutManager horiLayoutManager = new LinearLayoutManager(context);
            horiLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            regionRecyclerView.setLayoutManager(horiLayoutManager);
            regionAdapter = new AreaAdapter(context, areas, R.layout.list_item_community_switch_region_view);
            regionRecyclerView.setAdapter(regionAdapter);
            // Area clicks come back to this fragment's onItemClick.
            regionAdapter.setOnItemClickListener(SwitchCommunityFragment.this);
        }
        List<EaseUser.UserCommunityListBean> userCommunities = UserDataManager.getCurrentUserCommunities();
        if (CommonUtils.isListNotEmpty(userCommunities)) {
            LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(context);
            verticalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            myCommunityRecyclerView.setLayoutManager(verticalLayoutManager);
            // Item decorations accumulate on a RecyclerView, so the divider is added only on the
            // first build.
            if (myCommunityRecyclerView.getItemDecorationCount() == 0) {
                myCommunityRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, 1, activity.getResources().getColor(R.color.divider_list)));
            }
            myCommunityAdapter = new CommunityAdapter(context, userCommunities, R.layout.recycler_item_my_community_list_item_view);
            myCommunityRecyclerView.setAdapter(myCommunityAdapter);
            myCommunityAdapter.setOnItemClickListener(new ListAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    onMyCommunityItemClick(v, pos);
                }
            });
        }
    }

    /**
     * Orders by index string, with # after all others; for example, A vs B is negative, # vs A
     * gives 1, and A vs # gives -1.
     */
    static int compareCommunities(CityCommunityBean.CommunitysBean bean, CityCommunityBean.CommunitysBean other) {
        // entries indexed with "#" go last
        return "#".equals(bean.getIndex()) ? 1
                : "#".equals(other.getIndex()) ? -1 : bean.getIndex().compareTo(other.getIndex());
    }

    /**
     * On an io thread, writes each bean's index from the initial letter of its name, into the same
     * beans that cityCommunityBean holds, and sorts them with CommunityComparator. The sorted list
     * reaches setupCommunityList on the main thread. The subscription is not kept, so the sidebar
     * check there is what stops the work once the view is gone.
     */
    private void sortCommunities(List<CityCommunityBean.CommunitysBean> comms) {
        io.reactivex.Flowable.fromIterable(comms)
                .doOnNext(new Consumer<CityCommunityBean.CommunitysBean>() {
                    @Override
                    public void accept(CityCommunityBean.CommunitysBean bean) throws Exception {
                        // sort index derived from the community name
                        bean.setIndex(com.hyphenate.easeui.utils.EaseMessageUtils.getInitialLetter(bean.getName()));
                    }
                })
                .toSortedList(CommunityComparator.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CityCommunityBean.CommunitysBean>>() {
                    @Override
                    public void accept(List<CityCommunityBean.CommunitysBean> list) throws Exception {
                        setupCommunityList(list);
                    }
                });
    }

    /**
     * The bundle may carry IsKeyApply and allowUpdateCommunity, which initView reads, each
     * defaulting to false.
     */
    public static SwitchCommunityFragment newInstance(Bundle data) {
        SwitchCommunityFragment fragment = new SwitchCommunityFragment();
        fragment.setArguments(data);
        return fragment;
    }
}
