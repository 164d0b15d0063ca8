/*
 * Shows the group list handed in through the arguments and lets the user add, rename and delete
 * groups. Add and rename open child screens with startForResult, and the name they return reaches
 * onFragmentResult, which calls the presenter behind a loading dialog. Delete goes to the
 * presenter after a confirmation dialog. The presenter's success callbacks change groupList, post
 * it in an EZUpdateGroupEvent that the home screen subscribes to, close the dialog and refresh the
 * adapter. selectedGroup carries the row picked from the context menu into those later callbacks.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ListUtil;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.ContextMenuRecyclerView;
import com.dalbenix.smartkeyphone.adapter.MonitorGroupAdapter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.EZMonitorGroupEntity;
import com.dalbenix.smartkeyphone.bean.event.EZUpdateGroupEvent;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 监控设备分组管理界面
 */
public class EZManageGroupFragment extends MVPBaseFragment<GroupManagePresenter> implements
        GroupManageContract.GroupManageView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_monitor_group)
    ContextMenuRecyclerView rvMonitorGroup;

    /**
     * Read from the arguments in initView and null when none were passed. showGroupDetail creates
     * it if it is still null.
     */
    private List<EZMonitorGroupEntity.GroupListBean> groupList = null;
    private MonitorGroupAdapter groupAdapter;
    private String communityId = null;
    /**
     * Set in onContextItemSelected and read again by the rename and delete calls and their
     * callbacks, so it must stay set until the presenter answers.
     */
    private EZMonitorGroupEntity.GroupListBean selectedGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ez_manage_group;
    }

    @Override
    protected GroupManagePresenter createPresenter() {
        return createGroupPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // With a null or empty list no adapter is built here; the first group added builds it
        // through showGroupList.
        if (ListUtil.isNotEmpty(groupList)) {
            showGroupList(groupList);
        }

    }

    /**
     * Request code 2 comes back to onFragmentResult, which creates a group with the returned name.
     */
    void onAddGroupClick(View view) {
        // 添加监控设备分组
        startForResult(new EZGroupAddFragment(), 2);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(v -> {
            pop();
        });
        // Arguments must be set; the home screen's manage-group click fills both keys before
        // starting this screen.
        groupList = getArguments().getParcelableArrayList("group_list_data");
        communityId = getArguments().getString("communityId");
        // A long press on a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(rvMonitorGroup);

        titleBar.setRightImage2Resource(R.drawable.monitor_title_add);
        titleBar.setRightImage2ClickListener(view -> {
            onAddGroupClick(view);
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        // These item ids are the ones onContextItemSelected switches on.
        menu.add(0, R.id.ez_monitor_group_rename, 0, "重命名");
        menu.add(0, R.id.ez_monitor_group_delete, 1, "删除分组");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // info.position is the long-pressed row. It is resolved before the switch, so both actions
        // and their later callbacks work on the same selectedGroup.
        ContextMenuRecyclerView.RecyclerContextMenuInfo info = (ContextMenuRecyclerView.RecyclerContextMenuInfo) item.getMenuInfo();
        selectedGroup = groupAdapter.getItem(info.position);

        switch (item.getItemId()) {
            case R.id.ez_monitor_group_rename:
                // 重命名设备分组
                Bundle bundle = new Bundle();
                bundle.putString("groupName", selectedGroup.getName());
                // Request code 1 is handled as a rename in onFragmentResult.
                startForResult(EZGroupRenameFragment.newInstance(bundle), 1);
                break;

            case R.id.ez_monitor_group_delete:
                // 删除该分组
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
                // Not cancelable, so the dialog closes only through its buttons; confirm goes to
                // onDeleteClick.
                alertDialogBuilder.init()
                        .setCancelable(false)
                        .setTitle("温馨提示")
                        .setMessage("此分组将从你设备上删除，确定要删除?")
                        .setPositiveButton(getString(R.string.confirm), v -> onDeleteClick(v))
                        .setNegativeButton(getString(R.string.cancel), null)
                        .show();
                break;
        }

        // Returns true for every item, so the selection counts as handled.
        return true;
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Without a result Bundle nothing is sent to the presenter and no dialog is shown.
        if (data != null) {
            String newGroupName = data.getString("groupName");
            switch (requestCode) {
                case 2:
                    loadingDialog.show("添加中...");
                    presenter.createGroup(newGroupName, communityId);
                    break;

                case 1:
                    // The local entry takes the new name only once the server accepts it, in onGroupRenamed.
                    loadingDialog.show("修改中...");
                    presenter.renameGroup(selectedGroup.getId(), newGroupName);
                    break;
            }
        }
    }

    @Override
    public void onGroupRenamed(String groupName) {
        // The entry is an element of groupList, so the list posted next already holds the new
        // name.
        selectedGroup.setName(groupName);
        EZUpdateGroupEvent updateGroupEvent = new EZUpdateGroupEvent();
        // The home screen takes this list reference as its own groupList and rebuilds its pages
        // from it.
        updateGroupEvent.groupList = this.groupList;
        EventBus.getDefault().post(updateGroupEvent);
        loadingDialog.dismiss();
        ActivityHelper.showMessage(context, "分组名称已修改!");
        groupAdapter.refresh();
    }

    @Override
    public void showDeleteError(String msg) {
        loadingDialog.dismiss();
        ActivityHelper.showMessage(context, msg == null ? "删除失败，请重试!" : msg);
    }

    /**
     * Confirm-button handler for the delete dialog; it deletes the group chosen in the context
     * menu.
     */
    void onDeleteClick(View view) {
        loadingDialog.show("删除中...");
        presenter.deleteGroup(selectedGroup.getId());
    }

    @Override
    public void onGroupDeleted() {
        // The entry is removed before posting, so subscribers get the list without it.
        groupList.remove(selectedGroup);
        EZUpdateGroupEvent updateGroupEvent = new EZUpdateGroupEvent();
        updateGroupEvent.groupList = this.groupList;
        EventBus.getDefault().post(updateGroupEvent);
        loadingDialog.dismiss();
        ActivityHelper.showMessage(context, "分组删除成功!");
        groupAdapter.refresh();
    }

    @Override
    public void onGroupCreated(String msg) {

    }

    /**
     * The first call creates the adapter over the given list with a vertical layout and a divider.
     * Later calls only refresh the existing adapter.
     */
    private void showGroupList(List<EZMonitorGroupEntity.GroupListBean> groupList) {

        if (groupAdapter == null) {
            groupAdapter = new MonitorGroupAdapter(context, groupList, R.layout.recycler_item_ez_monitor_group);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvMonitorGroup.setLayoutManager(linearLayoutManager);
            rvMonitorGroup.addItemDecoration(new DividerItemDecoration(context,
                    0, 1, context.getResources().getColor(R.color.divider_list)));
            rvMonitorGroup.setAdapter(groupAdapter);
        } else {
            groupAdapter.refresh();
        }
    }

    @Override
    public void showRenameError(String msg) {
        loadingDialog.dismiss();
        ActivityHelper.showMessage(context, msg == null ? "修改失败，请重试!" : msg);
    }

    @Override
    public void showCreateError(String msg) {
        loadingDialog.dismiss();
        ActivityHelper.showMessage(context, msg == null ? "添加失败，请重试!" : msg);
    }

    @Override
    public void showLoadError(String msg) {
        loadingDialog.dismiss();
        ActivityHelper.showMessage(context, msg == null ? "添加失败，请重试!" : msg);
    }

    /**
     * Only closes the dialog; unlike onNetworkFailure no message is shown.
     */
    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void showGroupDetail(EZMonitorGroupEntity.GroupListBean group) {
        // Covers the case where no list came in the arguments, so the first new group still has a
        // list to go into.
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        groupList.add(group);
        EZUpdateGroupEvent updateGroupEvent = new EZUpdateGroupEvent();
        updateGroupEvent.groupList = this.groupList;
        EventBus.getDefault().post(updateGroupEvent);
        loadingDialog.dismiss();
        // Builds the adapter for the first group, otherwise refreshes it.
        showGroupList(groupList);
        ActivityHelper.showMessage(context, "添加分组成功!");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views through the generated binder.
        ButterKnife.unbind(this);
    }

    /**
     * Presenter factory used by createPresenter; a subclass can override it to supply another
     * presenter.
     */
    protected GroupManagePresenter createGroupPresenter() {
        return new GroupManagePresenter(context, this);
    }
}
