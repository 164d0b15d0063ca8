/*
 * Shows the user's keys as an expandable list, with one group per building and one child per user
 * in it, and lets the user delete a key or unbind an indoor extension from a long-press menu.
 * Loading goes out through KeyManagePresenter as one request per building. Each answer comes back
 * through showRoomUsers, which stores that building's users in usersByBuilding under its building
 * id and then creates or refreshes the adapter. The buildings list and the usersByBuilding map are
 * passed to the adapter, and group and child positions from the list index into them. Delete and
 * unbind results return through showFailure and showSuccess, which send a Hyphenate CMD message
 * and then rebuild the map with refreshKeyList. An EventBus subscription, registered in initView
 * and dropped in onDestroyView, runs the same refresh after an extension is bound.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.KeyManageAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.TUserBuilding;
import com.dalbenix.smartkeyphone.bean.TUserByBuildingIdAndOwner;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 钥匙管理
 */

public class KeyManageFragment extends MVPBaseFragment implements ExpandableListView.OnGroupClickListener,
        LoadingDataView.OnRefreshDataListener, KeyApplyContract.KeyApplyView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    @Bind(R.id.lv_key_manage)
    ExpandableListView lvKeyManage;

    /**
     * Read from UserDataManager only while null, so after the first load the same list is reused
     * until onDestroyView clears it; group positions of the list index into it.
     */
    private List<TUserBuilding> buildings;
    /**
     * Keyed by building id; each value holds that building's users plus one trailing placeholder
     * whose owner is "BindIndoor", added in showRoomUsers.
     */
    private Map<String, List<TUserByBuildingIdAndOwner>> usersByBuilding = new ArrayMap<>();
    private KeyManageAdapter adapter;
    /**
     * Set only by showCount, and used by showFailure as the index of the building to drop when the
     * current user deletes their own key.
     */
    private int expandedGroup;                 //展开的位置
    /**
     * -1 means no group has been clicked yet; onGroupClick uses the stored index to collapse the
     * group opened before.
     */
    private int lastClickedGroup = -1;        //上次点击的位置

    public KeyManageFragment() {
    }

    /**
     * 加载房间的用户
     */
    private void loadBuildingUsers() {
        if (buildings == null) {
            buildings = UserDataManager.getAllBuildings();
        }

        // Results are matched back to their building by the building id passed to showRoomUsers or
        // showKeyResult.
        if (CommonUtils.isListNotEmpty(buildings)) {
            final String userId = UserDataManager.getCurrentUserId();
            for (TUserBuilding building : buildings) {
                //加载每间房里的用户
                ((KeyManagePresenter) presenter).loadRoomUsers(userId, building.getBuildingId(), building.getOwner(), building.getBuildingNickName());
            }
        } else {
            // With no buildings no request is sent, so the loading view shows its empty state with
            // the title set in initView.
            flLoadingData.showCount(LoadingDataView.STATE_EMPTY);
        }
    }

    /**
     * 刷新钥匙列表
     */
    private void refreshKeyList() {
        // Clearing first drops users of keys that were deleted; showRoomUsers then fills the map
        // again as the answers arrive.
        if (usersByBuilding != null) usersByBuilding.clear();
        else usersByBuilding = new ArrayMap<>();

        // buildings is re-read here only if it is null, so a building removed in showFailure stays
        // removed.
        loadBuildingUsers();

        //刷新
        if (buildings != null && buildings.size() > 0) {
            // Expanding and then collapsing each index leaves every group collapsed after a
            // refresh.
            for (int i = 0; i < buildings.size(); i++) {
                lvKeyManage.expandGroup(i);
                lvKeyManage.collapseGroup(i);
            }
        }
    }

    /**
     * 显示解绑的dialog
     *
     * @param indoorPhone 分机的号码
     * @param userId      当前用户的id
     * @param buildingId  房间id
     */
    private void showUnbindDialog(String indoorPhone, final String userId, final String buildingId) {
        // The confirm button hands the phone, user id and building id to confirmUnbindIndoor; the
        // cancel button only closes the dialog.
        new AlertDialogBuilder(context).create()
                .setTitle("温馨提示")
                .setMessage("您是否解绑该室内分机？")
                .setPositiveButton("解除绑定", view -> confirmUnbindIndoor(indoorPhone, userId, buildingId, view))
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_key_manage;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu info belongs to the long-pressed row, and its packed position decodes into a
        // group index into buildings and a child index into that building's user list.
        ExpandableListView.ExpandableListContextMenuInfo menuInfo = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();
        int groupPosition = ExpandableListView.getPackedPositionGroup(menuInfo.packedPosition);
        int childPosition = ExpandableListView.getPackedPositionChild(menuInfo.packedPosition);

        final String buildingId = buildings.get(groupPosition).getBuildingId();               //房间号
        final String userId = UserDataManager.getCurrentUserId();                //获取当前登录的用户id
        final List<TUserByBuildingIdAndOwner> users2 = usersByBuilding.get(buildingId);   //获取集合
        // users2 includes the placeholder row, but onCreateContextMenu adds no items for it, so
        // any item selected here belongs to a real user.
        final TUserByBuildingIdAndOwner owner2 = users2.get(childPosition);               //长按条目获取用户，是删除的用户

        /**
         * 获取当前用户的身份类型,1业主,4分机
         */
        String owner = null;
        // Scanning the whole list keeps the role of the last entry whose id matches the current
        // user; owner stays null when none matches, which fails the "1" test below.
        for (TUserByBuildingIdAndOwner thisUer : users2) {
            owner = userId.equals(thisUer.getTUserId()) ? thisUer.getOwner() : owner;
        }

        switch (item.getItemId()) {
            case R.id.remove_indoor://解绑室内分机
                String st = UserDataManager.getCurrentUserId();
                // The current user's id is sent along with the extension's phone, not the id of
                // the long-pressed entry.
                showUnbindDialog(owner2.getPhone(), st, buildingId);
                break;
            case R.id.delete_key:
                // Deleting is allowed for the building owner (role "1") on any entry, and for any
                // other role only on the entry whose TUserId equals the current user's id.
                if ("1".equals(owner) || userId.equals(owner2.getTUserId())) {
                    new AlertDialogBuilder(context).create()
                            .setTitle("温馨提示")
                            .setMessage("您确定要删除该用户的钥匙吗?")
                            .setPositiveButton(getString(R.string.confirm), view -> confirmDeleteKey(owner2, buildingId, view))
                            .setNegativeButton(getString(R.string.cancel), null)
                            .show();
                } else {
                    ActivityHelper.showTip(context, "只有业主才能删除别人钥匙哦!");
                }
                break;
        }
        // Returning true marks the item as handled, whichever branch ran.
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menuInfo;
        int type = ExpandableListView.getPackedPositionType(info.packedPosition);
        int group = ExpandableListView.getPackedPositionGroup(info.packedPosition);
        int child = ExpandableListView.getPackedPositionChild(info.packedPosition);
        LogUtil2.d("type: " + type + " group: " + group + " child:" + child);
        // A type of 0 is ExpandableListView.PACKED_POSITION_TYPE_GROUP, so long-pressing a
        // building header adds no items.
        if (type == 0) return;

        TUserBuilding myBuilding = buildings.get(group);
        List<TUserByBuildingIdAndOwner> users = usersByBuilding.get(myBuilding.getBuildingId());
        TUserByBuildingIdAndOwner owner = users.get(child);

        // Entries with role "4" get the unbind item and every other real user gets the delete
        // item.
        if (!"BindIndoor".equals(owner.getOwner())) { //绑定分机的条目没有菜单
            if ("4".equals(owner.getOwner())) {
                menu.add(0, R.id.remove_indoor, 0, "解绑室内分机");
            } else {
                menu.add(0, R.id.delete_key, 0, "删除钥匙");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the flLoadingData null check in showRoomUsers
        // relies on.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        // Clearing buildings and adapter makes the next load read buildings again and build a new
        // adapter for the new list view.
        buildings = null;
        usersByBuilding = new ArrayMap<>();
        adapter = null;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        //第一次点击时,展开当前点击的。此时lastClickedGroup是初始值,是-1
        if (lastClickedGroup == -1) {
            lvKeyManage.expandGroup(groupPosition);
        }

        //上次点击对象与当前点击对象不一样时,折叠上次的,展开当前的
        if (lastClickedGroup != -1 && lastClickedGroup != groupPosition) {
            lvKeyManage.collapseGroup(lastClickedGroup);
            lvKeyManage.expandGroup(groupPosition);
        } else if (lastClickedGroup == groupPosition) {
            //是同一个对象时,如果是展开的,就折叠;如果没展开,就展开
            if (lvKeyManage.isGroupExpanded(groupPosition)) {
                lvKeyManage.collapseGroup(groupPosition);
            } else if (!lvKeyManage.isGroupExpanded(groupPosition)) {
                lvKeyManage.expandGroup(groupPosition);
            }
        }

        // Example: the first click on group 2 expands it; a click on 0 then collapses 2 and
        // expands 0; another click on 0 collapses it, and a third click expands it again.
        lastClickedGroup = groupPosition;
        // Returning true tells the list the click is handled, so it does not toggle the group on
        // top of the calls above.
        return true;
    }

    @Override
    public void onNetworkFailure() {
        // onRefreshData, the listener set on this view in initView, reloads from this state.
        flLoadingData.showCount(LoadingDataView.STATE_NETWORK_ERROR);
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAction(String action) {
        LogUtil2.d("接收到消息了.............." + action);
        switch (action) {
            case "BoundIndoorSuccess":   //绑定室内分机的广播
                // The list is rebuilt before the adapter sends its bound-indoor command; the
                // subscription runs on the main thread.
                refreshKeyList();
                adapter.sendBoundIndoorCmd("绑定成功");
                break;
        }
    }

    @Override
    public void onRefreshData() {
        // Shows the loading state before sending the requests again; buildings is re-read only if
        // it is null.
        flLoadingData.showCount(LoadingDataView.STATE_LOADING);
        loadBuildingUsers();
    }

    @Override
    protected void onFirstVisible(Bundle savedInstanceState) {
        super.onFirstVisible(savedInstanceState);
        // The first load happens here; later loads come from refreshKeyList, the EventBus action
        // or onRefreshData.
        loadBuildingUsers();
    }

    void onBackClick(View v) {
        pop();
    }

    @Override
    public void showTitle(String error) {
        loadingDialog.dismiss();
        // A null error shows the default delete-failed text.
        ToastUtil.showToast(context, ((error == null) ? "删除失败,请重试!" : error));
    }

    @Override
    protected BasePresenter createPresenter() {
        // Routed through newKeyPresenter, whose return type keeps the KeyManagePresenter casts
        // used elsewhere valid.
        return newKeyPresenter();
    }

    @Override
    public void openPage(Bundle bundle) {
        start(BoundRoomExtensionFragment.newInstance(bundle));
    }

    @Override
    public void showText(String msg) {
        loadingDialog.dismiss();
        // A null message falls back to the default unbind-failed text.
        ToastUtil.showToast(context, (msg == null ? "解除绑定失败，请稍后再试!" : msg));
    }

    @Override
    public void showSuccess() {
        loadingDialog.dismiss();

        //发送透传信息后再刷新列表
        if (adapter.getEaseMobId() != null) {
            EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
            EMCmdMessageBody cmdMessageBody = new EMCmdMessageBody("unBoundIndoor");
            cmdMsg.setTo(adapter.getEaseMobId());
            cmdMsg.setAttribute("time", System.currentTimeMillis() + "");
            cmdMsg.addBody(cmdMessageBody);
            EMClient.getInstance().chatManager().sendMessage(cmdMsg);
        }

        //刷新钥匙列表
        refreshKeyList();
        ToastUtil.showToast(context, "解除绑定成功!");
    }

    @Override
    public void showCount(int count) {
        LogUtil2.d("展开的位置； " + count);
        // Kept for showFailure, which removes the building at this index from buildings.
        this.expandedGroup = count;
    }

    protected KeyManagePresenter newKeyPresenter() {
        return new KeyManagePresenter(context, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        // Paired with the unregister in onDestroyView, so updateAction only receives events while
        // the view exists.
        EventBus.getDefault().register(this);

        titleBar.setLeftLayoutClickListener(this::onBackClick);
        titleBar.setRightTitleClickListener(this::openCallOrder);

        flLoadingData.setEmptyDataTitle("还没有钥匙哦");
        flLoadingData.setOnRefreshDataListener(this);

        // Long presses on list rows now reach onCreateContextMenu and onContextItemSelected.
        registerForContextMenu(lvKeyManage);
    }

    void openCallOrder(View v) {
        start(new KeyCallOrderFragment());
    }

    /**
     * 确认删除钥匙的方法
     */
    void confirmDeleteKey(TUserByBuildingIdAndOwner owner, String buildingId, View view) {
        // showTitle and showFailure both dismiss this dialog.
        loadingDialog.show("正在删除钥匙...");
        ((KeyManagePresenter) presenter).deleteKey(owner.getTUserId(), buildingId);
    }

    @Override
    public void showFailure(String userId) {
        final String userId2 = UserDataManager.getCurrentUserId();
        // Only when the deleted key is the current user's own does a building leave buildings, at
        // the index last given by showCount.
        if (userId.equals(userId2)) {
            buildings.remove(expandedGroup);
            lvKeyManage.expandGroup(expandedGroup);
            lvKeyManage.collapseGroup(expandedGroup);
        }
        // The command with action "operation_Code_1" goes to the user whose key was deleted,
        // addressed as "user" plus their id: for example, id "42" gives "user42".
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        //自定义指令
        String action = "operation_Code_1";
        EMCmdMessageBody cmdMessageBody = new EMCmdMessageBody(action);
        //接收方
        String toUsername = "user" + userId;
        //设置接收人
        cmdMsg.setTo(toUsername);
        //消息的发送时间
        cmdMsg.setMsgTime(System.currentTimeMillis());
        //增加消息body
        cmdMsg.addBody(cmdMessageBody);
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
        refreshKeyList();
        loadingDialog.dismiss();
        ToastUtil.showToast(context, "删除成功!");
    }

    /**
     * 若该房间的用户获取失败
     */
    @Override
    public void showKeyResult(String error, String buildingId) {
        // A failed building only logs and closes the dialog; its map entry stays absent.
        LogUtil2.e(buildingId + "房间下用户获取失败");
        loadingDialog.dismiss();
    }

    /**
     * 确认解绑室内分机的方法
     */
    void confirmUnbindIndoor(String indoorPhone, String userId, String buildingId, View view) {
        // showText and showSuccess both dismiss this dialog.
        loadingDialog.show("正在解绑室内分机");
        ((KeyManagePresenter) presenter).unbindIndoorMachine(indoorPhone, userId, buildingId);
    }

    /**
     * 加载房间的用户成功
     *
     * @param users      返回的用户列表
     * @param buildingId 所属房间
     */
    @Override
    public void showRoomUsers(List<TUserByBuildingIdAndOwner> users, String buildingId) {
        // A null flLoadingData means the views were unbound, so answers that arrive late are
        // dropped.
        if (flLoadingData == null) return;

        flLoadingData.showCount(LoadingDataView.STATE_CONTENT);    //加载完数据
        // The content state is shown even when users is null, and then nothing else changes.
        if (users == null) return;

        LogUtil2.d("获取房间用户信息成功.........." + "房间用户大小: " + users.size());
        //加一个假用户,条目多一项,作为另一个页面
        TUserByBuildingIdAndOwner user = new TUserByBuildingIdAndOwner();
        user.setOwner("BindIndoor");
        // The placeholder is added to the received list itself, so a building's child count is one
        // more than its real users.
        users.add(user);

        // A second answer for the same building replaces the earlier list.
        usersByBuilding.put(buildingId, users);

        // The adapter is created on the first answer with buildings and usersByBuilding, and later
        // answers only notify it of the change.
        if (adapter == null) {
            adapter = new KeyManageAdapter(context, buildings, usersByBuilding, (KeyApplyContract.KeyApplyCallback) presenter);
            lvKeyManage.setAdapter(adapter);
            lvKeyManage.setGroupIndicator(null); //去掉默认带的箭头
            lvKeyManage.setOnGroupClickListener(this);
        } else {
            LogUtil2.d("刷新列表..........");
            adapter.notifyDataSetChanged();
        }
    }
}
