/*
 * Lists the buildings or rooms under one community or one building, fifteen per page, and lets the
 * user drill down level by level to pick a room for a key application. Requests go through
 * BuildListPresenter, which answers through showBuildList or one of three failure callbacks. These
 * fill the shared buildings list and switch either the full-screen loading view or the load-more
 * footer. Pull-to-refresh resets paging, while onLoadMore sets isLoadingMore so showBuildList
 * appends instead of replacing. Tapping a non-final item pushes a new instance of this fragment;
 * tapping a final one either warns that the user already lives there or opens identity
 * verification.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.BuildAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.BuildListByCommunityId;
import com.dalbenix.smartkeyphone.bean.TUserBuilding;
import com.dalbenix.smartkeyphone.ui.search.RoomSearchFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：钥匙申请房间切换
 */
public class KeyApplySwitchFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener, LoadingDataView.OnRefreshDataListener, BuildListContract.BuildListView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_search_type)
    TextView tvSearchType;

    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.rv_switch_room)
    RecyclerView rvSwitchRoom;
    //区域或小区或楼栋ID
    private String communityId;
    /**
     * Community the listing started from. It is passed down through every nested level as the
     * OldCommunityId argument, so the room search still receives it.
     */
    private String oldCommunityId;
    private String buildingId;
    private BuildAdapter adapter;
    /**
     * True while the current request is a next-page fetch. showBuildList then appends instead of
     * replacing, and reports an empty page through the footer.
     */
    private boolean isLoadingMore = false;
    /**
     * 1-based page number sent to the presenter. A refresh resets it and onLoadMore recomputes it.
     */
    private int pageIndex = 1;
    private final static int PAGE_SIZE = 15;
    //加载更多视图
    private LoadMoreAdapter loadMoreAdapter = null;

    //栋下所有房间
    private List<BuildListByCommunityId> buildings = new ArrayList<>();

    /**
     * 展示楼群列表
     */
    private void showBuildings(List<BuildListByCommunityId> mRoomListByCommunityIdBaens) {
        // The adapter is built from the first non-empty result only. Later calls just notify the
        // footer-wrapping adapter, because showBuildList always passes the same buildings list it
        // has just refilled.
        if (adapter == null) {
            adapter = new BuildAdapter(context, mRoomListByCommunityIdBaens, R.layout.list_item_switch_community_and_city);
            setLinearLayout(rvSwitchRoom, LinearLayoutManager.VERTICAL);
            rvSwitchRoom.addItemDecoration(new DividerItemDecoration(
                    context, 0, 1,
                    context.getResources().getColor(R.color.divider_list)));
            loadMoreAdapter = createLoadMoreView(adapter, rvSwitchRoom);
            rvSwitchRoom.setAdapter(loadMoreAdapter);
            adapter.setOnItemClickListener(this);
        } else {
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    public static KeyApplySwitchFragment newInstance(Bundle args) {
        KeyApplySwitchFragment fragment = new KeyApplySwitchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPresenter15();
    }

    /**
     * 加载楼群列表(栋或楼群）
     */
    private void loadBuildings() {
        // A community id takes precedence over a building id. If neither argument is set, no
        // request is sent.
        if (communityId != null) {
            oldCommunityId = communityId;
            ((BuildListPresenter) presenter).loadBuildList(communityId, "0", "15", String.valueOf(pageIndex));
        } else if (buildingId != null) {
            ((BuildListPresenter) presenter).loadBuildList(null, buildingId, PAGE_SIZE + "", String.valueOf(pageIndex));
        }
    }

    /**
     * 处理选中的楼栋或房间
     */
    private void openBuilding(BuildListByCommunityId mRoomListByCommunityIdBaen) {
        // An isLastLevel of "1" marks a room that can be applied for. Any other value is a
        // building with children and opens another level of this list.
        if ("1".equals(mRoomListByCommunityIdBaen.getIsLastLevel())) {
            List<TUserBuilding> tUserBuildings = UserDataManager.getAllBuildings();
            boolean flag = false;
            // Compares the picked id with each building the user already holds, skipping entries
            // with a null id, and stops at the first match.
            if (ListUtil.isListNotEmpty(tUserBuildings)) {
                for (TUserBuilding tUserBuilding : tUserBuildings) {
                    if (tUserBuilding.getBuildingId() != null) {
                        if (tUserBuilding.getBuildingId().equals(mRoomListByCommunityIdBaen.getBuildId())) {
                            flag = true;
                            break;
                        }
                    }
                }
            }

            if (flag) {
                ActivityHelper.showToast(context, "您已经入住该房间，不需要申请了!");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("buildingId", mRoomListByCommunityIdBaen.getBuildId());
                bundle.putString("buildingName", mRoomListByCommunityIdBaen.getFullName());
                start(VerifyIdentityOwnerFragment.newInstance(bundle));
            }
        } else {
            // Drilling down passes only the building id and the starting community, so the new
            // instance takes the building branch of loadBuildings.
            Bundle bundle = new Bundle();
            bundle.putString("buildingId", mRoomListByCommunityIdBaen.getBuildId());
            bundle.putString("OldCommunityId", oldCommunityId);
            start(KeyApplySwitchFragment.newInstance(bundle));
        }
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        isLoadingMore = true;
        // The next page is the count of full pages held plus one, with a different addend when the
        // count is not a multiple of 15. For example, 30 items gives 30/15 + 1 = 3, and 0 items
        // gives 1.
        pageIndex = (buildings.size() / PAGE_SIZE) + (buildings.size() % PAGE_SIZE != 0 ? 2 : 1);
        LogUtil2.d("加载第: " + pageIndex + "页.....");
        loadBuildings();
    }

    protected BuildListPresenter createPresenter15() {
        return new BuildListPresenter(context, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_key_add_switch;
    }

    @OnClick(R.id.rl_search_bar)
    public void onClick() {
        // Does nothing until at least one item is loaded. Otherwise it hands a copy of the loaded
        // items and the starting community to the room search screen.
        if (CommonUtils.isListNotEmpty(buildings)) {
            List<BuildListByCommunityId> rooms = new ArrayList<BuildListByCommunityId>();
            for (BuildListByCommunityId room : buildings) {
                rooms.add(room);
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("BuildingInfo", (ArrayList<? extends Parcelable>) rooms);
            bundle.putString("communityId", oldCommunityId);
            start(RoomSearchFragment.newInstance(bundle));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        tvSearchType.setText("搜索房间");
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        //区域或小区或楼栋ID
        communityId = getArguments().getString("communityId");
        oldCommunityId = getArguments().getString("OldCommunityId");
        buildingId = getArguments().getString("buildingId");

        flLoadingData.setEmptyDataTitle("暂无房间哦，换个小区试试!");
        flLoadingData.setOnRefreshDataListener(this);

        // A pull resets paging so the next showBuildList replaces the list instead of appending to
        // it.
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                isLoadingMore = false;
                pageIndex = 1;
                loadBuildings();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        BuildListByCommunityId mRoomListByCommunityIdBaen = adapter.getItem(position);
        if (mRoomListByCommunityIdBaen != null) {
            openBuilding(mRoomListByCommunityIdBaen);
        }

    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void showBuildList(List<BuildListByCommunityId> mRoomListByCommunityIdBaens) {
        // onDestroyView nulls the views by unbinding them, so a presenter reply that arrives after
        // the view is gone is ignored here. The same check guards the three failure callbacks.
        if (flLoadingData != null) {
            prLayout.finishRefresh();
            if (CommonUtils.isListNotEmpty(mRoomListByCommunityIdBaens)) {
                this.flLoadingData.setState(LoadingDataView.STATE_CONTENT);
                //加载更多
                if (isLoadingMore) {
                    buildings.addAll(mRoomListByCommunityIdBaens);
                } else {
                    //刷新数据
                    buildings.clear();
                    buildings.addAll(mRoomListByCommunityIdBaens);
                    showLoading(loadMoreAdapter);
                }

                showBuildings(buildings);
            } else {
                // An empty next page is reported through the footer via showEmpty and the rows
                // stay shown. An empty refresh switches to the empty-state view but leaves
                // buildings unchanged.
                if (isLoadingMore) {
                    showEmpty(loadMoreAdapter);
                } else {
                    flLoadingData.setState(LoadingDataView.STATE_EMPTY);
                }
            }
        }
    }

    @Override
    public void showNoBuildList() {
        if (flLoadingData != null) {
            prLayout.finishRefresh();
            showLoadFailed(loadMoreAdapter);
            // The full-screen error replaces the list only when nothing has been loaded yet. With
            // rows present, only the footer reports the failure.
            if (CommonUtils.isListEmpty(buildings)) {
                flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
            }
        }
    }

    @Override
    public void onServerFailure() {
        if (flLoadingData != null) {
            prLayout.finishRefresh();
            showLoadFailed(loadMoreAdapter);
            if (CommonUtils.isListEmpty(buildings)) {
                flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
            }
        }
    }

    @Override
    public void onNetworkFailure() {
        if (flLoadingData != null) {
            prLayout.finishRefresh();
            showLoadFailed(loadMoreAdapter);
            // Works like the other failure callbacks but shows the network error state. Only this
            // callback also calls ActivityHelper.hideLoading.
            if (CommonUtils.isListEmpty(buildings)) {
                flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
            }
            ActivityHelper.hideLoading(context);
        }
    }

    @Override
    public void onRefreshData() {
        // A retry from the loading view repeats the request with pageIndex and isLoadingMore
        // unchanged.
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        loadBuildings();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // First fetch. pageIndex is still 1 and isLoadingMore is false, so the result replaces the
        // list.
        loadBuildings();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls the bound view fields, which the flLoadingData
        // checks in the callbacks rely on.
        ButterKnife.unbind(this);
    }
}
