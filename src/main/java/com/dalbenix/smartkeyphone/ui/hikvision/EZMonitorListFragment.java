/*
 * Shows the recorders of one monitoring group in a paged, pull-to-refresh list; the group comes
 * from the "group_info" argument read in initViews. Every load goes through
 * EZMonitorHomePresenter.loadVideoList(groupId, pageNo), started from lazy init, reload, refresh
 * or load-more. Results come back through the HomeView callbacks, mainly onVideoListLoaded, which
 * merges each page into videoList and hands that list to the adapter. The loadingMore flag is set
 * before each request and decides whether the reply replaces or extends the list. Row taps and
 * loaded videos start settings or playback fragments on the parent fragment, and EventBus events
 * trigger a reload or a redraw.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.fragmentation.anim.DefaultNoAnimator;
import com.renvafen.fragmentation.anim.FragmentAnimator;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.MonitorDeviceAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.EZAddDeviceEntity;
import com.dalbenix.smartkeyphone.bean.EZMonitorGroupEntity;
import com.dalbenix.smartkeyphone.bean.EZMonitorVideoEntity;
import com.dalbenix.smartkeyphone.bean.event.EZUpdateDeviceEvent;
import com.dalbenix.smartkeyphone.bean.event.EZUpdateDeviceInfoEvent;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 监控录像机列表.
 */
public class EZMonitorListFragment extends MVPBaseFragment implements
        LoadingDataView.OnRefreshDataListener, EZMonitorHomeContract.HomeView {
    @Bind(R.id.rv_monitor_device)
    RecyclerView rvMonitorDevice;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    /**
     * Group whose recorders are listed. It stays null when the argument is absent, and then every
     * load method and the update event handler do nothing.
     */
    private EZMonitorGroupEntity.GroupListBean groupInfo = null;
    /**
     * Page number of the last request, starting at 1; a page holds 30 entries, which the load-more
     * arithmetic assumes.
     */
    private int pageNo = 1;//每页默认加载30条
    /**
     * True while the pending request is a load-more, so onVideoListLoaded appends to videoList
     * instead of replacing it.
     */
    private boolean loadingMore = false;
    /**
     * Entries gathered across all loaded pages; the same list object is passed to showDevices on
     * every update.
     */
    private List<EZMonitorVideoEntity.ListBean> videoList = new ArrayList<>();
    private MonitorDeviceAdapter deviceAdapter;
    /**
     * Load-more wrapper around deviceAdapter. It is the adapter the RecyclerView actually holds,
     * so change notifications go to it.
     */
    private LoadMoreAdapter recyclerAdapter = null;

    public static EZMonitorListFragment newInstance(Bundle args) {
        EZMonitorListFragment fragment = new EZMonitorListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The first call builds the row adapter, layout, divider and load-more wrapper and attaches
     * them. Later calls ignore the argument and only notify the wrapper, so they rely on the list
     * having been changed in place.
     */
    private void showDevices(List<EZMonitorVideoEntity.ListBean> list) {
        if (deviceAdapter == null) {
            deviceAdapter = new MonitorDeviceAdapter(context, list,
                    R.layout.recycler_item_ez_monitor_device,
                    (EZMonitorHomePresenter) presenter);
            // Row taps go to openDeviceSetting with the tapped position.
            deviceAdapter.setOnItemClickListener(this::openDeviceSetting);
            setLinearLayout(rvMonitorDevice, 1);
            rvMonitorDevice.addItemDecoration(new DividerItemDecoration(context,
                    0, 1,
                    context.getResources().getColor(R.color.divider_list)));
            recyclerAdapter = createLoadMoreView(deviceAdapter, rvMonitorDevice);
            rvMonitorDevice.setAdapter(recyclerAdapter);
        } else {
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    /** A tap on a recorder's row (outside its camera grid) opens its settings. */
    void openDeviceSetting(View view, int position) {
        Bundle bundle = new Bundle();
        // The recorder is read from the adapter by position, so the position must be valid in
        // deviceAdapter's list.
        bundle.putParcelable("device_data", deviceAdapter.getItem(position));
        EZDeviceSettingFragment setting = new EZDeviceSettingFragment();
        setting.setArguments(bundle);
        ((BaseFragment) getParentFragment()).start(setting);
    }

    /**
     * Restarts from page 1 and clears loadingMore so the reply replaces videoList; pull-to-refresh
     * and onRefreshData both come through here.
     */
    @Override
    protected void onReload() {
        super.onReload();
        if (groupInfo != null) {
            loadingMore = false;
            pageNo = 1;
            ((EZMonitorHomePresenter) presenter).loadVideoList(groupInfo.getId(), pageNo);
        }
    }

    @Override
    public void onRefreshData() {
        // Switches the loading view to its loading state before reloading; the pull-to-refresh
        // path calls onReload without doing this.
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        onReload();
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        if (groupInfo != null) {
            loadingMore = true;
            // Next page from the number of items already held, at 30 per page: 60 items gives 2 +
            // 1 = 3, 31 items gives 1 + 2 = 3, and 0 items gives 1.
            pageNo = videoList.size() / 30 + (videoList.size() % 30 != 0 ? 2 : 1);
            ((EZMonitorHomePresenter) presenter).loadVideoList(groupInfo.getId(), pageNo);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ez_monitor_list;
    }

    @Override
    public void onDestroyView() {
        // EventBus is unregistered here because initViews registers it; the two calls must stay
        // paired.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads from page 1 only when the event's group id matches this fragment's group, so
     * fragments for other groups ignore it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEZUpdateDeviceEvent(EZUpdateDeviceEvent event) {
        if (groupInfo != null && StringUtil.equals(event.groupId, groupInfo.getId())) {
            reloadDevices();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEZUpdateDeviceInfoEvent(EZUpdateDeviceInfoEvent event) {
        // Event types 1 and 3 redraw the current list without a network request; every other type
        // is ignored.
        switch (event.type) {
            case 1:
            case 3:
                showDevices(videoList);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load runs here, on lazy init, with pageNo still at its starting value of 1.
        if (groupInfo != null) {
            ((EZMonitorHomePresenter) presenter).loadVideoList(groupInfo.getId(), pageNo);
        }
    }

    @Override
    public void onNetworkFailure() {
        // Stops the pull-refresh spinner. The full-page network error appears only when nothing is
        // loaded, so rows already shown stay visible, and the network-error notice appears in both
        // cases.
        prLayout.stopRefresh();
        showEmpty(recyclerAdapter);
        if (ListUtil.isEmpty(videoList)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        // Same handling as a network failure, but it shows the server-error state and no notice.
        prLayout.stopRefresh();
        showEmpty(recyclerAdapter);
        if (ListUtil.isEmpty(videoList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    /**
     * Public full reload, also used by the group update event; it matches onReload but also shows
     * the loading state first.
     */
    public void reloadDevices() {
        if (groupInfo != null) {
            flLoadingData.setState(LoadingDataView.STATE_LOADING);
            loadingMore = false;
            pageNo = 1;
            ((EZMonitorHomePresenter) presenter).loadVideoList(groupInfo.getId(), pageNo);
        }
    }

    @Override
    public void onDeviceListError(String error) {
        LogUtil2.logError("获取监控录像机-摄像头列表失败>>>>>>" + error);
        prLayout.stopRefresh();
        showEmpty(recyclerAdapter);
        // With nothing loaded the page shows the server-error state; with rows present it keeps
        // them and shows a toast with the error text, or a default message when error is null.
        if (ListUtil.isEmpty(videoList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        } else {
            ActivityHelper.showToast(context, error == null ? "获取摄像头列表失败!" : error);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createVideoPresenter();
    }

    /**
     * HomeView callbacks this list never uses are left empty.
     */
    @Override
    public void onVerifyFailure(String message) {

    }

    @Override
    public void onAddDeviceFailure(String message) {

    }

    @Override
    public void onVerifySuccess() {

    }

    /**
     * createPresenter returns this, and every cast of presenter to EZMonitorHomePresenter in this
     * class relies on it.
     */
    protected EZMonitorHomePresenter createVideoPresenter() {
        return new EZMonitorHomePresenter(context, this);
    }

    public List<EZMonitorVideoEntity.ListBean> getVideoList() {
        // Null until the first non-empty page has created the adapter.
        return deviceAdapter != null ? deviceAdapter.getList() : null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        // May be null if the argument is missing, which disables all loading.
        groupInfo = getArguments().getParcelable("group_info");
        flLoadingData.setEmptyDataTitle("暂无监控设备");
        flLoadingData.setOnRefreshDataListener(this);
        // Pull-to-refresh reloads from page 1 without switching the loading view to its loading
        // state.
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                onReload();
            }
        });
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    @Override
    public void onDeviceAdded(EZAddDeviceEntity entity) {

    }

    @Override
    public void onGroupListLoaded(EZMonitorGroupEntity entity) {

    }

    @Override
    public void onVideoBeanLoaded(EZMonitorVideoEntity.ListBean.VideoBean video) {
        Bundle bundle = new Bundle();
        // Playback starts on the parent fragment, which must be a BaseFragment or the cast fails.
        bundle.putParcelable("video_data", video);
        ((BaseFragment) getParentFragment()).start(EZMonitorPlayFragment.newInstance(bundle));
    }

    @Override
    public void onVideoListLoaded(EZMonitorVideoEntity entity) {
        LogUtil2.logInfo("监控录像机-摄像头列表>>>>>" + JsonUtil.getInstance().toJson(entity));
        prLayout.stopRefresh();
        List<EZMonitorVideoEntity.ListBean> list = entity.getList();
        if (ListUtil.isNotEmpty(list)) {
            // Any non-empty page switches the loading view to its content state, whether it is a
            // first load or a load-more.
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            if (loadingMore) {
                // Load-more appends the page. A fresh load clears videoList first, so stale pages
                // do not stay after a refresh.
                videoList.addAll(list);
            } else {
                videoList.clear();
                videoList.addAll(list);
                showLoading(recyclerAdapter);
            }
            // the adapter shows the accumulated list, not only the latest page
            showDevices(videoList);
        } else {
            // An empty page during load-more keeps the list and only ends paging on the footer.
            // An empty first page switches to the empty-data state.
            if (loadingMore) {
                showEmpty(recyclerAdapter);
            } else {
                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            }
        }
    }

    @Override
    public void onGroupListFailure(String message) {

    }

}
