/*
 * Loads the user's buildings and asks the presenter for each building's users. Each list arrives
 * in showUsers, which files it in userMap under its building id, creates the adapter on the first
 * non-null list and refreshes it on later ones. Group clicks keep at most one group open. The
 * adapter reports reorders through onCallOrderChanged, which sets hasChanges and groupPosition.
 * Saving turns that building's list into JSON for presenter.checkUser, and showNoData clears
 * hasChanges when the save succeeds.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.CallOrderAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.TUserBuilding;
import com.dalbenix.smartkeyphone.bean.TUserByBuildingIdAndOwner;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.List;
import java.util.Map;

/**
 * Shows each building as a group with its users as children. Reordering marks the screen changed,
 * and saving uploads only the building at groupPosition, which is the last group edited, or the
 * last group clicked while there are no edits.
 */
public class KeyCallOrderFragment extends MVPBaseFragment implements
        ExpandableListView.OnGroupClickListener, LoadingDataView.OnRefreshDataListener
        , CallOrderAdapter.OnCallOrderChangeListener, GiveKeyContract.GiveKeyView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    @Bind(R.id.key_call_order_list)
    ExpandableListView lvCallOrderList;

    /**
     * Read from the "IsKeyCallOrderGuide" preference in initView. It is set true as soon as the
     * guide opens, but the preference is written only when the guide is dismissed.
     */
    private boolean guideShown;
    private CallOrderAdapter adapter;
    private List<TUserBuilding> buildings = null;
    /**
     * Keyed by building id. The map is handed to the adapter when the adapter is created, and both
     * upload paths read from it.
     */
    private Map<String, List<TUserByBuildingIdAndOwner>> userMap = new ArrayMap<>();
    // 记录用户点击的是哪一个组
    private int groupPosition;
    /**
     * -1 means no group has been clicked yet, so the next click only expands.
     */
    private int lastExpandedGroup = -1;
    /**
     * Set by onCallOrderChanged and cleared only by a successful save in showNoData. While it is
     * true, back shows the save dialog instead of leaving.
     */
    private boolean hasChanges = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_key_callorder;
    }

    @Override
    public boolean onBackPressedSupport() {
        LogUtil2.log("点击了返回键");
        // 如果出现了编辑过数据 返回键给用户提示
        if (hasChanges) {
            showSaveDialog();
        }
        return hasChanges;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        buildings = null;
        userMap = new ArrayMap<>();
        adapter = null;
        groupPosition = 0;
    }

    // 用户点击分组
    @Override
    public boolean onGroupClick(ExpandableListView parent, final View v, int groupPosition, long id) {
        LogUtil2.log("点击了： " + groupPosition);
        // 首次点击弹出引导
        if (!guideShown) {
            showGuidePopup();
        }
        // While edits are unsaved, browsing other groups does not move the save target off the
        // edited group.
        if (!hasChanges) {
            this.groupPosition = groupPosition;
        }
        if (lastExpandedGroup == -1) {
            lvCallOrderList.expandGroup(groupPosition);
        }
        // 用户不是点击同一个组
        if (lastExpandedGroup != -1 && lastExpandedGroup != groupPosition) {
            lvCallOrderList.collapseGroup(lastExpandedGroup);
            lvCallOrderList.expandGroup(groupPosition);
        } else if (lastExpandedGroup == groupPosition) {// 用户点击的是同一个组，
            if (lvCallOrderList.isGroupExpanded(groupPosition)) {
                lvCallOrderList.collapseGroup(groupPosition);
            } else if (!lvCallOrderList.isGroupExpanded(groupPosition)) {
                lvCallOrderList.expandGroup(groupPosition);
            }
        }
        lastExpandedGroup = groupPosition;
        return true;
    }

    @Override
    public void onNetworkFailure() {
        // 数据加载异常界面
        if (flLoadingData != null) {
            flLoadingData.setLoadState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        loadingDialog.dismiss();
        ActivityHelper.finish(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }


    @Override
    public void showError(String errorMsg, String buildingNickName) {
        loadingDialog.dismiss();
    }

    @Override
    public void showUsers(List<TUserByBuildingIdAndOwner> users, String curBuildingId) {
        // Replies can arrive after onDestroyView has unbound the views.
        // Returning here avoids touching them.
        if (flLoadingData==null) {
            return;
        }
        // 加载完成
        flLoadingData.setLoadState(LoadingDataView.STATE_CONTENT);
        // 绑定数据
        if (users != null) {
            userMap.put(curBuildingId, users);
            // The group click and reorder listeners are registered only here, so they exist only
            // once the first non-null list has arrived.
            if (adapter == null) {
                adapter = new CallOrderAdapter(context, buildings, userMap);
                lvCallOrderList.setAdapter(adapter);
                lvCallOrderList.setGroupIndicator(null);
                lvCallOrderList.setOnGroupClickListener(this);
                adapter.setCallOrderListener(this);
            }else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handler for the title bar's left button. With no edits it leaves straight away.
     */
    void onBackButtonClick(View view) {
        if (hasChanges) {
            showSaveDialog();
        } else {
            pop();
        }

    }

    @Override
    public void onRefreshData() {
        // 显示加载动画
        flLoadingData.setLoadState(LoadingDataView.STATE_LOADING);
        loadBuildings();
    }

    @Override
    protected void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadBuildings();
    }

    /**
     * 确认后保存用户呼叫顺序
     */
    void onSaveClick(View view) {
        LogUtil2.log("点击保存按钮  保存呼叫顺序");
        // An empty or null buildings list gets a toast instead of a dialog, so uploadCallOrder is
        // never reached without at least one building.
        if (buildings != null && buildings.size() > 0) {
            new AlertDialogBuilder(context)
                    .init()
                    .setTitle("温馨提示")
                    .setMessage("您确定要更改房间呼叫顺序吗?")
                    .setPositiveButton(getString(R.string.confirm), this::uploadCallOrder)
                    .setNegativeButton("取消", null)
                    .show();
        } else {// 集合是空
            ToastUtil.showToast(context, "没有房间或者住户!");
        }
    }

    private void showSaveDialog() {
        // The dialog cannot be cancelled, so the user must pick one button. Save calls
        // saveCallOrder and the fragment stays open. Cancel pops the fragment and discards the
        // reorder.
        new AlertDialogBuilder(context)
                .init()
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMessage("呼叫顺序已经修改，是否保存修改后的呼叫顺序?")
                .setPositiveButton("保存", this::saveCallOrder)
                .setNegativeButton("取消", this::onBackClick)
                .show();
    }

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter is declared to return RoomUserPresenter, which keeps the casts in
        // loadBuildings and the upload methods valid even when a subclass overrides it.
        return newPresenter();
    }

    void onBackClick(View view) {
        pop();
    }
    protected RoomUserPresenter newPresenter() {
        return new RoomUserPresenter(context, this);
    }

    // 加载房间信息
    private void loadBuildings() {
        // Sends one loadOwners request per building. Each user list then comes back through
        // showUsers, so a building whose request fails has no entry in userMap.
        buildings = UserDataManager.getAllBuildings();
        // 没有房间直接给用户提示
        if (ListUtil.isNotEmpty(buildings)) {
            String gateUserId = UserDataManager.getCurrentUserId();
            for (TUserBuilding building : buildings) {
                ((RoomUserPresenter) presenter).loadOwners(gateUserId,
                        building.getBuildingId(), building.getOwner(),
                        building.getBuildingNickName());
            }
        }  else {
            // No buildings: the empty state shows the title set in initView.
            flLoadingData.setLoadState(LoadingDataView.STATE_EMPTY);
        }
    }

    @Override
    public void onCallOrderChanged(int position) {
        LogUtil2.log("修改了呼叫信息.................");
        adapter.notifyDataSetChanged();
        lvCallOrderList.collapseGroup(position);
        lvCallOrderList.expandGroup(position);
        hasChanges = true;
        groupPosition = position;
    }


    /**
     * 呼叫顺序保存成功
     */
    @Override
    public void showNoData() {
        loadingDialog.dismiss();
        ToastUtil.showToast(context, "呼叫顺序修改成功!");
        hasChanges = false;
    }

    @Override
    public void showKeyCode(String message) {
        loadingDialog.dismiss();
        // A null message shows the generic failure text, and hasChanges stays set.
        ToastUtil.showToast(context, message != null ? message : "呼叫顺序修改失败!");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackButtonClick);
        guideShown = ModulePreference.getInstance().getBoolean("IsKeyCallOrderGuide");
        flLoadingData.setEmptyDataTitle("还没有钥匙哦");
        titleBar.setRightTitleClickListener(this::onSaveClick);
        // 刷新数据监听
        flLoadingData.setOnRefreshDataListener(this);
    }
    /**
     * Uploads the users of the building at groupPosition as JSON. users is null if that building's
     * reply never arrived.
     */
    void uploadCallOrder(View view) {
        loadingDialog.show("保存呼叫顺序");
        // With no clicks or edits, groupPosition is 0, so the first building is uploaded.
        String buildingId = buildings.get(groupPosition).getBuildingId();
        List<TUserByBuildingIdAndOwner> users = userMap.get(buildingId);
        String jsonString = JsonUtil.getInstance().toJson(users);
        LogUtil2.log("用户数据: " + jsonString);
        ((RoomUserPresenter) presenter).checkUser(buildingId, jsonString);
    }
    /**
     * Runs when the guide popup closes. It undoes the 0.5 alpha set in showGuidePopup and stores
     * the flag that initView later reads into guideShown.
     */
    void restoreWindowAlpha(WindowManager.LayoutParams layoutParams) {
        layoutParams.alpha = 1.0f;
        activity.getWindow().setAttributes(layoutParams);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ModulePreference.getInstance().put("IsKeyCallOrderGuide", true);
    }
    /**
     * Takes the same steps as uploadCallOrder. It is reached from the unsaved-changes dialog,
     * which is itself the confirmation.
     */
    void saveCallOrder(View view) {
        loadingDialog.show("保存呼叫顺序");
        String buildingId = buildings.get(groupPosition).getBuildingId();
        List<TUserByBuildingIdAndOwner> users = userMap.get(buildingId);
        String jsonString = JsonUtil.getInstance().toJson(users);
        LogUtil2.log("用户数据: " + jsonString);
        ((RoomUserPresenter) presenter).checkUser(buildingId, jsonString);
    }

    /**
     * The popup fills the screen and takes focus. The window is dimmed until the popup is
     * dismissed by the close icon.
     */
    private void showGuidePopup() {
        View view = ActivityHelper.inflate(context, R.layout.pop_key_call_order_guide_view);
        PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 0.5f;
        activity.getWindow().setAttributes(layoutParams);

        view.setOnTouchListener(KeyCallOrderTouchListener.getInstance());
        mPopupWindow.showAtLocation(rootView, Gravity.TOP, 0, 0);
        // The same layoutParams object that was dimmed is restored by the dismiss listener.
        mPopupWindow.setOnDismissListener(() -> restoreWindowAlpha(layoutParams));

        ButterKnife.findById(view, R.id.iv_close_guide).setOnClickListener(PopupDismissClickListener.create(mPopupWindow));
        // Set here rather than on dismiss, so the guide opens at most once for each fragment
        // instance.
        guideShown = true;
    }

    /** Touches on the guide are not consumed. */
    static boolean handleTouch(View view, MotionEvent event) {
        return false;
    }

    /**
     * Dismissing the window fires the dismiss listener from showGuidePopup, which restores the
     * window alpha.
     */
    static void hidePopup(PopupWindow window, View view) {
        window.dismiss();
    }
}
