/*
 * Shows the neighbours of one community as a paged, searchable, pull-to-refresh list, with member
 * counts in the header. Loads start from onLazyLoad, a pull gesture (onReload), the loading view's
 * retry (onRefreshData) or onLoadMore. Each asks FindNeighborPresenter for a page of ten
 * neighbours, and all but onLoadMore also ask for the counts; the presenter answers through the
 * FindNeighborView callbacks. The shared fields lastAutoId and loadingMore decide whether a
 * returned page replaces or extends the neighbours list. A CommunityChangeEvent on EventBus
 * switches the community, and null checks on bound views drop callbacks that arrive after
 * onDestroyView has unbound them.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.NeighborContactsAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.NumOfPeopleInCommunity;
import com.dalbenix.smartkeyphone.bean.event.CommunityChangeEvent;
import com.dalbenix.smartkeyphone.ui.community.MyCommunityFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindNeighborFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener,
                                        LoadingDataView.OnRefreshDataListener, FindNeighborContract.FindNeighborView {

    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.rv_neighbor)
    RecyclerView rvNeighbor;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search_type)
    TextView tvSearchType;
    @Bind(R.id.iv_input_delete)
    ImageView ivInputDelete;
    @Bind(R.id.tv_my_community)
    TextView tvMyCommunity;

    @Bind(R.id.tv_neighbor_member)
    TextView tvNeighborMember;  //邻居人数
    @Bind(R.id.tv_activity_neighbor_member)
    TextView tvActivityNeighborMember;  //活跃人数

    private NeighborContactsAdapter adapter;

    private String communityId, userId;

    private List<EaseUser> neighbors = new ArrayList<>();

    private LoadMoreAdapter wrapperAdapter = null;

    /**
     * Paging cursor sent to loadNeighbors: "0" requests the first page, and onReload resets it to
     * that; otherwise it holds the autoId of the last neighbour already shown.
     */
    private String lastAutoId = "0";
    /**
     * Set by onLoadMore and cleared by onReload; showNeighbors reads it to choose between
     * appending and replacing.
     */
    private boolean loadingMore = false;  //当前是否正在加载更多

    /**
     * args must carry "communityId" and "communityName", which initView reads.
     */
    public static FindNeighborFragment newInstance(Bundle args) {
        FindNeighborFragment fragment = new FindNeighborFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onReload() {
        super.onReload();
        // Resetting both makes the next showNeighbors replace the list with the first page instead
        // of appending to it.
        loadingMore = false;
        lastAutoId = "0";
        ((FindNeighborPresenter) presenter).loadNumOfPeople(communityId);
        ((FindNeighborPresenter) presenter).loadNeighbors(userId, communityId, lastAutoId, 10);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadingMore = true;
        // The cursor is the autoId of the last neighbour held, so this relies on a page having
        // loaded; with 10 rows loaded it reads neighbors.get(9).
        lastAutoId = neighbors.get(neighbors.size() - 1).getAutoId() ;
        LogUtil2.debug("加载更多>>>" + lastAutoId);
        ((FindNeighborPresenter) presenter).loadNeighbors(userId, communityId, lastAutoId, 10);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_neighbor;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newNeighborPresenter();
    }

    /**
     * A separate factory lets a subclass supply its own presenter, but the casts to
     * FindNeighborPresenter elsewhere require that it stay that type.
     */
    protected FindNeighborPresenter newNeighborPresenter() {
        return new FindNeighborPresenter(context, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.head_background);

        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        communityId = getArguments().getString("communityId");
        String communityName = getArguments().getString("communityName");
        userId = UserDataManager.getCurrentUserId();

        tvMyCommunity.setText(communityName);
        tvSearchType.setText("姓名/性别");
        flLoadingData.setEmptyDataTitle("附近没有邻居哦!");

        // A pull gesture runs the same reset-and-reload as onReload.
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override public void onRefresh() {
                super.onRefresh();
                onReload();
            }
        });
        flLoadingData.setOnRefreshDataListener(this);

        // RxTextView emits the current text on subscribe and then every change, including the
        // clear done by the delete icon.
        RxTextView.textChanges(etSearch)
                .subscribe(FindNeighborTextConsumer.create(this));
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        super.onLazyLoad(savedInstanceState);
        // A null bound view means the view has been unbound, so no load is started.
        if (flLoadingData != null) {
            ((FindNeighborPresenter) presenter).loadNumOfPeople(communityId);
            ((FindNeighborPresenter) presenter).loadNeighbors(userId, communityId, lastAutoId, 10);
        }
    }

    /**
     * Only the first call builds the adapter, wraps it in the load-more footer adapter and
     * attaches it to the RecyclerView. Later calls just tell the wrapper its data changed, so
     * callers pass the same neighbors field each time.
     */
    private void setupAdapter(List<EaseUser> neighbors1) {
        if (adapter == null) {
            adapter = new NeighborContactsAdapter(context, neighbors1, R.layout.list_item_neighbor_view);

            setLinearLayout(rvNeighbor, LinearLayoutManager.VERTICAL);
            wrapperAdapter = createLoadMoreView(adapter, rvNeighbor);
            adapter.setAdapter(wrapperAdapter);
            rvNeighbor.setAdapter(wrapperAdapter);

            adapter.setOnItemClickListener(this);
        } else {
            wrapperAdapter.notifyDataChanged();
        }
    }

    /**
     * Rows already shown stay visible: the full-page error appears only when nothing has loaded,
     * while the footer is set to empty and a toast is shown.
     */
    @Override public void onNetworkFailure() {
        if (flLoadingData != null) {
            prLayout.stopRefresh();
            showEmpty(wrapperAdapter);
            if (CommonUtils.isListEmpty(neighbors)) {
                flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
            }
            ActivityHelper.toastNetworkError(context);
        }
    }

    /**
     * Same as onNetworkFailure, but with the server-error state and no toast.
     */
    @Override
    public void onServerFailure() {
        if (flLoadingData != null) {
            prLayout.stopRefresh();
            showEmpty(wrapperAdapter);
            if (CommonUtils.isListEmpty(neighbors)) {
                flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
            }
        }
    }

    @Override
    public void showMessage(String hint) {
        if (flLoadingData != null) {
            prLayout.stopRefresh();
            showEmpty(wrapperAdapter);
            if (CommonUtils.isListEmpty(neighbors)) {
                flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
            }
        }
    }

    @Override
    public void showLoadError() {
        LogUtil2.error("获取该小区活跃人数失败.....");
    }

    @Override
    public void showNumOfPeople(NumOfPeopleInCommunity numOfPeipleInCommunity) {
        LogUtil2.debug("获取该小区活跃人数成功>>>" + JsonUtil.getInstance().toJson(numOfPeipleInCommunity));
        //更新邻居人数
        if (tvNeighborMember != null) {
            tvNeighborMember.setText(numOfPeipleInCommunity.getPeopleNum());
            tvActivityNeighborMember.setText(numOfPeipleInCommunity.getActivityPeopleNum());
        }
    }

    @Override
    public void showNeighbors(List<EaseUser> neighbors) {
        // The parameter shadows the field; this.neighbors is the list the adapter shows.
        if(flLoadingData != null) {
            prLayout.stopRefresh();
            if(CommonUtils.isListNotEmpty(neighbors)) {
                LogUtil2.debug("邻居列表大小: " + neighbors.size());
                flLoadingData.setState(LoadingDataView.STATE_CONTENT);
                // A load-more page is appended. A fresh load replaces the list and puts the footer
                // back into its loading state.
                if(loadingMore) {
                    this.neighbors.addAll(neighbors);
                } else {
                    this.neighbors.clear();
                    this.neighbors.addAll(neighbors);
                    showLoading(wrapperAdapter);
                }
                setupAdapter(this.neighbors);
            } else {
                // An empty page during load-more only switches the footer to its empty state and
                // keeps the rows. An empty first page shows the full-page empty view.
                if(loadingMore) {
                    showEmpty(wrapperAdapter);
                } else {
                    flLoadingData.setState(LoadingDataView.STATE_EMPTY);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions with no item are ignored. The community name comes from the header text, so
        // after a switch it is the new one.
        EaseUser value = adapter.getItem(position);
        if(value != null) {
            Bundle args = new Bundle();
            args.putString("userId",value.getTUserId());
            args.putString("easeId",value.getTEaseMobID());
            args.putString("photoUrl",value.getPhotoUrl());
            args.putString("sex",value.getSex());
            args.putString("age",value.getAge());
            args.putString("userPhone",value.getPhone());
            args.putString("buildingName",tvMyCommunity.getText().toString());
            args.putString("userName",value.getName());
            start(NeighborInfoFragment.newInstance(args));
        }
    }

    /**
     * With text present, the search-type hint is hidden and the delete icon shown; empty text does
     * the reverse. Filtering waits until the adapter exists, so text typed before the first page
     * only changes the icons.
     */
    void filterNeighbors(CharSequence s) throws Exception {
        if (s != null) {
            tvSearchType.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
            ivInputDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            if (adapter != null) {
                adapter.getFilter().filter(s);
            }
        }
    }

    @OnClick({R.id.iv_title_bar_back,  R.id.iv_input_delete, R.id.rl_switch_community})
    public void onClick(View view) {
        // One handler serves three views, told apart by the ids wired in the view binder.
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                pop();
                break;
            case R.id.iv_input_delete:
                // Clearing emits an empty change into the text subscription set up in initView.
                etSearch.getText().clear();
                break;
            case R.id.rl_switch_community:
                start(new MyCommunityFragment());
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommunityChangeEvent(CommunityChangeEvent event) {
        // Only a different community causes work. The new id is stored before the refresh starts,
        // so the reload queries it.
        if(!StringUtil.isEqual(event.communityId, communityId)) {
            communityId = event.communityId;
            tvMyCommunity.setText(event.communityName);
            //切换小区后，刷新
            prLayout.startRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views, which the null checks in the callbacks rely on.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefreshData() {
        // Retry from the loading view; unlike onReload, it keeps lastAutoId and loadingMore as
        // they are.
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        ((FindNeighborPresenter) presenter).loadNumOfPeople(communityId);
        ((FindNeighborPresenter) presenter).loadNeighbors(userId, communityId, lastAutoId, 10);
    }
}
