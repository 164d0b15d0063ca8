/*
 * Lets the user pick a group for a device, or create a new group, from a list passed in as
 * arguments. initView reads the group list, the device id and the community id, and initData
 * builds the single-choice list. Confirming sends the checked group and the device to the
 * presenter. Creating a group opens EZGroupAddFragment for a result, passes the returned name to
 * the presenter, and adds the created group to the list. Results come back through the view
 * callbacks, which close the loading dialog.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ListUtil;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.MonitorGroupCheckAdapter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.EZMonitorGroupEntity;
import com.dalbenix.smartkeyphone.bean.event.EZUpdateDeviceEvent;
import com.dalbenix.smartkeyphone.bean.event.EZUpdateGroupEvent;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 监控管理-》分组选择
 */
public class EZGroupSelectFragment extends MVPBaseFragment<GroupManagePresenter> implements GroupManageContract.GroupManageView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_monitor_group)
    RecyclerView rvMonitorGroup;

    // 分组选择适配器
    private MonitorGroupCheckAdapter adapter;
    /**
     * Index of the item currently checked, starting at 0 to match the first item that
     * loadGroupList checks.
     */
    private int selectedPosition;
    private List<EZMonitorGroupEntity.GroupListBean> groupList = null;
    // 设备ID
    private String deviceId = null;
    // 小区ID
    private String communityId = null;

    public static EZGroupSelectFragment newInstance(Bundle args) {
        EZGroupSelectFragment fragment = new EZGroupSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // listData 分组列表数据
    private void loadGroupList(List<EZMonitorGroupEntity.GroupListBean> listData) {
        // The first call builds the adapter, the layout and the divider; later calls only refresh
        // it. Both callers pass a non-empty list, so index 0 exists.
        if (adapter == null) {
            adapter = new MonitorGroupCheckAdapter(context, listData, R.layout.recycler_item_ez_monitor_group_select);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvMonitorGroup.setLayoutManager(layoutManager);
            rvMonitorGroup.addItemDecoration(new DividerItemDecoration(
                    context, 0, 1, context.getResources().getColor(R.color.divider_list)));
            rvMonitorGroup.setAdapter(adapter);
            // The first group starts checked.
            adapter.checked[0] = true;
            adapter.setOnItemClickListener(GroupSelectItemListener.create(this));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ez_group_select;
    }

    @Override
    public void onGroupCreated(String id) {

    }

    @Override
    protected GroupManagePresenter createPresenter() {
        return new GroupManagePresenter(context, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With an empty or missing list no adapter is created, and onSubmitClick then does
        // nothing.
        if (ListUtil.isNotEmpty(groupList)) {
            loadGroupList(groupList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(GroupSelectCancelListener.create(this));
        // The keys "device_id" and "communityId" differ in style, and the callers must use exactly
        // these keys.
        groupList = getArguments().getParcelableArrayList("group_list_data");
        deviceId = getArguments().getString("device_id");
        communityId = getArguments().getString("communityId");
        titleBar.setRightImage2Resource(R.drawable.monitor_title_ok);
        titleBar.setRightImage2ClickListener(GroupSelectConfirmListener.create(this));
    }

    @OnClick(R.id.ll_create_group)
    public void onClick() {
        // Request code 2 is the one onFragmentResult looks for when the add screen returns.
        startForResult(new EZGroupAddFragment(), 2);
    }

    // 点击确定
    void onSubmitClick(View view){
        // 获取当前选中的项
        if (adapter != null) {
            // With no item checked nothing is sent, and the loading dialog is not shown.
            EZMonitorGroupEntity.GroupListBean groupInfo = adapter.getCheckedItem();
            if (groupInfo != null) {
                // Dismissed by onGroupRenamed, showLoadError, onNetworkFailure or
                // onServerFailure.
                loadingDialog.show("请稍后...");
                // 将设备添加到选中的分组
                presenter.addDeviceToGroup(groupInfo.getId(), deviceId);
            }
        }
    }

    @Override
    public void onGroupRenamed(String name) {
        // 发送事件
        EZUpdateDeviceEvent event = new EZUpdateDeviceEvent();
        event.groupId = name;
        EventBus.getDefault().post(event);
        loadingDialog.dismiss();
        ActivityHelper.showToast(context, "添加设备到分组成功!");
        pop();
    }

    @Override
    public void showRenameError(String msg) {
        loadingDialog.dismiss();
        ActivityHelper.showToast(context, msg == null ? "添加失败，请重试!" : msg);
    }

    @Override
    public void showLoadError(String msg) {
        loadingDialog.dismiss();
        ActivityHelper.showToast(context, msg == null ? "添加失败，请重试!" : msg);
    }

    @Override
    public void showCreateError(String msg) {
        loadingDialog.dismiss();
        ActivityHelper.showToast(context, msg == null ? "添加失败，请重试!" : msg);
    }

    @Override
    public void onGroupDeleted() {

    }

    @Override
    public void showDeleteError(String msg) {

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

    // 点击返回
    void onBackClick(View view) {
        pop();
    }

    // 点击分组列表
    void onGroupItemClick(View view, int position){
        // Unchecks the previous choice and then flips the tapped one, so tapping a new item moves
        // the check there. Tapping the current item keeps it checked: with selectedPosition at 2,
        // a tap on 2 sets checked[2] false and then flips it back to true.
        boolean[] checked = adapter.checked;
        checked[selectedPosition] = false;
        checked[position] = !checked[position];
        adapter.notifyDataSetChanged();
        selectedPosition = position;
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A null bundle, for example when the add screen closes by back without setting a result,
        // skips group creation.
        if (data == null) return;
        switch (requestCode) {
            case 2:  // 添加分组
                loadingDialog.show("添加中...");
                String groupName = data.getString("groupName");
                // The new name goes into the community from the arguments; the created group comes
                // back through showGroupDetail.
                presenter.createGroup(groupName, communityId);
                break;
        }
    }

    @Override
    public void showGroupDetail(EZMonitorGroupEntity.GroupListBean info) {
        // The list can be null when no groups were passed in, so it is created here before the new
        // group is appended.
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        // 添加一条
        groupList.add(info);
        EZUpdateGroupEvent event = new EZUpdateGroupEvent();
        event.groupList = groupList;
        // The event carries this fragment's own list object, with the new group already added, to
        // the other screens listening.
        EventBus.getDefault().post(event);     // 这里需要更新分组列表
        loadingDialog.dismiss();
        // If the adapter already exists this only calls notifyDataSetChanged; otherwise it builds
        // the list now that it has one group.
        loadGroupList(groupList);
        ActivityHelper.showToast(context, "添加分组成功!");
    }
}
