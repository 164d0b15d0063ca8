/*
 * Main monitoring screen: it loads the community's device groups, shows one pager tab per group
 * and drives adding a device. Adding is a chain of child screens told apart by request code in
 * onFragmentResult. A manual-entry result (1) goes straight to verifying the serial. A serial-only
 * result (2) first asks for a verification code (3). After a successful verify, the naming screen
 * (4) leads to addDevice and then the group picker. serialNumber and verificationCode hold the
 * device between these steps. Group edits made on the manage screen return as EZUpdateGroupEvent,
 * which replaces groupList and rebuilds the pages.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.renvafen.widget.PlaybackHelper;
import com.dalbenix.smartkeyphone.adapter.MonitorGroupPagerAdapter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.EZAddDeviceEntity;
import com.dalbenix.smartkeyphone.bean.EZMonitorGroupEntity;
import com.dalbenix.smartkeyphone.bean.EZMonitorVideoEntity;
import com.dalbenix.smartkeyphone.bean.event.EZUpdateGroupEvent;
import com.dalbenix.smartkeyphone.util.MonitorPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 监控设备主界面
 */
public class EZMonitorHomeFragment extends MVPBaseFragment<EZMonitorHomePresenter> implements
        LoadingDataView.OnRefreshDataListener, EZMonitorHomeContract.HomeView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tab_monitor)
    TabLayout tabMonitor;
    @Bind(R.id.vp_monitor)
    ViewPager vpMonitor;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    /**
     * Null until onGroupListLoaded. While it is null or empty, failure callbacks switch
     * flLoadingData to an error state.
     */
    private List<EZMonitorGroupEntity.GroupListBean> groupList = null;
    private MonitorGroupPagerAdapter pagerAdapter = null;
    private String communityId = null;
    private PlaybackHelper playbackHelper;
    /**
     * Set by request 1 or 2 and used later by verify and addDevice, so it must survive the child
     * screens in between.
     */
    private String serialNumber = null;
    private String verificationCode = null;

    public static EZMonitorHomeFragment newInstance(Bundle args) {
        EZMonitorHomeFragment fragment = new EZMonitorHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ez_monitor_home;
    }

    @Override
    protected EZMonitorHomePresenter createPresenter() {
        return createMonitorPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Both requests use communityId from the arguments.
        presenter.loadGroups(communityId);
        presenter.loadAccessToken(communityId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);

        // Paired with the unregister in onDestroyView; group updates arrive only while the view
        // exists.
        EventBus.getDefault().register(this);

        titleBar.setLeftLayoutClickListener(v -> {
            pop();
        });

        communityId = getArguments().getString("communityId");

        flLoadingData.setEmptyDataTitle("暂无监控设备");
        flLoadingData.setOnRefreshDataListener(this);

        titleBar.setRightImage2Resource(R.drawable.monitor_title_search);
        titleBar.setRightImage2ClickListener(HomeSearchClickListener.create(this));
        titleBar.setRightImageClickListener(HomeAddClickListener.create(this));
        titleBar.setRightTitleClickListener(this::onManageGroupClick);
    }

    void onManageGroupClick(View view) {
        Bundle args = new Bundle();
        // The cast requires groupList to be an ArrayList; before the groups load, null is passed.
        args.putParcelableArrayList("group_list_data", (ArrayList<? extends Parcelable>) groupList);
        args.putString("communityId", communityId);
        EZManageGroupFragment manageGroup = new EZManageGroupFragment();
        manageGroup.setArguments(args);
        start(manageGroup);
    }

    void onAddClick(View view) {
        // Request code 1 matches case 1 in onFragmentResult.
        startForResult(new EZManualAddFragment(), 1);
    }

    void onSearchClick(View view) {
            if (pagerAdapter != null) {
                // Gets the page fragment at the current position, so the search covers the visible
                // tab's videos.
                EZMonitorListFragment currentFragment = (EZMonitorListFragment) pagerAdapter.instantiateItem(vpMonitor,
                        vpMonitor.getCurrentItem());

                if (currentFragment != null) {

                    List<EZMonitorVideoEntity.ListBean> videoList = currentFragment.getVideoList();

                    // Search opens only when that tab has videos; otherwise the click does
                    // nothing.
                    if (ListUtil.isNotEmpty(videoList)) {
                        Bundle args = new Bundle();
                        args.putString("communityId", communityId);
                        args.putParcelableArrayList("device_list_data", (ArrayList<EZMonitorVideoEntity.ListBean>) videoList);
                        start(EZMonitorSearchFragment.newInstance(args));
                    }
                }

            }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        if (data != null) {

            switch (requestCode) {

                // Result of the verification-code screen: it stores the code and verifies the
                // serial kept from case 2.
                case 3:
                    String verificationCode = data.getString("verificationCode");
                    this.verificationCode = verificationCode;
                    loadingDialog.show("请稍后...");
                    presenter.verify(this.serialNumber);
                    break;

                case 4:
                    // 填写设备名称后添加设备
                    String deviceName = data.getString("device_name");
                    // The cached token goes with the serial and code kept from the earlier steps.
                    String token = MonitorPrefs.getInstance().getToken();

                    loadingDialog.show("添加设备...");
                    presenter.addDevice(token, deviceName, this.serialNumber, this.verificationCode);
                    break;

                // Manual entry returns both values at once, so verification starts directly.
                case 1:

                    this.serialNumber = data.getString("serialNumber");
                    this.verificationCode = data.getString("verificationCode");
                    LogUtil2.debug("手动添加设备序列号>>>" + this.serialNumber);

                    loadingDialog.show("请稍后...");
                    presenter.verify(this.serialNumber);

                    break;

                // Only a serial arrives here; the code is asked for next under request code 3.
                case 2:

                    this.serialNumber = data.getString("serialNumber");
                    startForResult(new EZVerificationFragment(), 3);
                    break;
            }
        }
    }

    @Override
    public void onGroupListLoaded(EZMonitorGroupEntity groupEntity) {

        // Assigned even when empty, so later failures see an empty list and show the error view.
        this.groupList = groupEntity.getGroupList();

        LogUtil2.debug("监控分组列表>>>>>>" + JsonUtil.getInstance().toJson(groupList));

        if (ListUtil.isNotEmpty(this.groupList)) {
            showGroupPages(groupList);
        } else {
            // 显示暂无监控设备
            flLoadingData.setState(LoadingDataView.STATE_EMPTY);
        }
    }

    @Override
    public void onGroupListFailure(String msg) {

        LogUtil2.error("获取分组失败>>>>>" + msg);
        // 显示加载失败，点击重试
        flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
    }

    @Override
    public void onServerFailure() {

        loadingDialog.dismiss();

        // The error view replaces the pages only when no groups are loaded; otherwise only the
        // dialog closes.
        if (ListUtil.isEmpty(groupList)) {
            // 显示加载失败，点击重试
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void onNetworkFailure() {

        loadingDialog.dismiss();

        if (ListUtil.isEmpty(groupList)) {
            // 显示点击刷新界面
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }

        ActivityHelper.showNetworkError(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEZUpdateGroupEvent(EZUpdateGroupEvent event) {
        // This is the same list object the manage screen keeps editing, so later changes there
        // show up here too.
        this.groupList = event.groupList;
        showGroupPages(event.groupList);
    }

    @Override
    public void onDeviceListError(String msg) {

    }

    @Override
    public void onVideoBeanLoaded(EZMonitorVideoEntity.ListBean.VideoBean videoBean) {

    }

    /**
     * After a successful verify, the naming screen's result comes back under request code 4, which
     * adds the device.
     */
    @Override
    public void onVerifySuccess() {

        loadingDialog.dismiss();

        // 设备验证成功
        startForResult(EZDeviceRenameFragment.newInstance(new Bundle()), 4);

    }

    @Override
    public void onVerifyFailure(String msg) {
        loadingDialog.dismiss();
        ActivityHelper.showMessage(context, msg == null ? "设备验证失败，请重试!" : msg);
    }

    @Override
    public void onDeviceAdded(EZAddDeviceEntity deviceEntity) {
        loadingDialog.dismiss();
        Bundle bundle = new Bundle();
        // The picker gets the group list, the new device's id and the community so the device can
        // be put into a group.
        bundle.putParcelableArrayList("group_list_data", (ArrayList<? extends Parcelable>) this.groupList);
        bundle.putString("device_id", deviceEntity.getDvrId());
        bundle.putString("communityId", communityId);
        start(EZGroupSelectFragment.newInstance(bundle));

    }

    @Override
    public void onAddDeviceFailure(String msg) {
        loadingDialog.dismiss();
        ActivityHelper.showMessage(context, msg == null ? "添加设备失败，请重试!" : msg);
    }

    @Override
    public void onVideoListLoaded(EZMonitorVideoEntity videoEntity) {

    }

    /**
     * The first call creates and attaches the adapter; later calls swap the groups and notify. The
     * content state is set first so the loading or error view is hidden.
     */
    private void showGroupPages(List<EZMonitorGroupEntity.GroupListBean> groups) {

        flLoadingData.setState(LoadingDataView.STATE_CONTENT);

        if (pagerAdapter == null) {
            pagerAdapter = new MonitorGroupPagerAdapter(getChildFragmentManager(), communityId);

            pagerAdapter.setGroups(groups);

            vpMonitor.setAdapter(pagerAdapter);

        } else {

            pagerAdapter.setGroups(groups);
            pagerAdapter.notifyDataSetChanged();
        }

        // Run on every call so the tabs are rebuilt from the adapter's current pages.
        tabMonitor.setupWithViewPager(vpMonitor);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        // Stops any playback when this screen is no longer visible.
        if (playbackHelper != null) {
            playbackHelper.stop();
        }
    }

    @Override
    public void onRefreshData() {
        // Retry from the error view: it shows the loading state and reloads only the groups, not
        // the token.
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        presenter.loadGroups(communityId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Matches the register in initView; without it the bus would keep a reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Presenter factory used by createPresenter; a subclass can override it.
     */
    protected EZMonitorHomePresenter createMonitorPresenter() {
        return new EZMonitorHomePresenter(context, this);
    }

}
