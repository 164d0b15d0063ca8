/*
 * Shows the community service screen. At the top is a fixed three-item menu grid for photo
 * messages, calling the management office and the online property service; below it is a repair
 * list loaded through AreaRepairPresenter. onLazyInit requests that list and builds the menu, and
 * the presenter answers through showRepairList or the failure callbacks. The failure callbacks
 * cover the screen only when no repairs are loaded. Menu taps are handled by icon resource id, and
 * a repair tap opens the item's details URL, with the current user id added, in a WebViewFragment.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.chatui.ui.PropertyFragment;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.AreaRepairListAdapter;
import com.dalbenix.smartkeyphone.adapter.IndexMenuAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.AreaRepairListBean;
import com.dalbenix.smartkeyphone.bean.IndexMenuList;
import com.dalbenix.smartkeyphone.ui.property.LeaveMessageFragment;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.HttpUtils;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AreaServiceFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener,
        LoadingDataView.OnRefreshDataListener, AreaRepairContract.AreaRepairView {
    @Bind(R.id.rv_area_service_repair)
    RecyclerView rvAreaServiceRepair;
    @Bind(R.id.rv_contact_property)
    RecyclerView rvContactProperty;
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    private IndexMenuAdapter menuAdapter;
    private AreaRepairListAdapter repairAdapter;
    /**
     * Both are read from the arguments in initViews. adminPhone defaults to "", so the call menu
     * item does nothing when no number was passed.
     */
    private String communityId, adminPhone;

    /**
     * Parallel arrays: index i of menuIcons and index i of menuNames form one menu item, so both
     * arrays must keep the same length. The icon id also picks the action in onMenuItemClick.
     */
    private final int[] menuIcons = {
            R.drawable.ic_area_service_camera_leave_message, R.drawable.ic_area_service_call_property
            , R.drawable.ic_area_service_online_property
    };
    private final String[] menuNames = {
            "拍照留言", "管理处电话", "在线物业"
    };
    private List<IndexMenuList> menuList = new ArrayList<>();
    /**
     * Holds the last non-empty repair result, and the adapter is built on this instance. The
     * failure callbacks check it to decide whether to replace the screen.
     */
    private List<AreaRepairListBean> repairList = new ArrayList<>();

    public static AreaServiceFragment newInstance(Bundle args) {
        AreaServiceFragment fragment = new AreaServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_area_service;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the concrete AreaRepairPresenter type. The class casts presenter back to it for
     * loadRepairList and for the adapter.
     */
    protected AreaRepairPresenter newPresenter() {
        return new AreaRepairPresenter(context, this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        communityId = getArguments().getString("communityId");
        adminPhone = getArguments().getString("community_admin_phone", "");

        // The empty-data layout is scaled to the screen, and its contact link opens the support
        // call dialog.
        View emptyDataView = ActivityHelper.inflate(context, R.layout.layout_area_service_empty_data_view);
        ScreenAdapter.scaleView(emptyDataView);
        ButterKnife.findById(emptyDataView, R.id.tv_area_service_contact)
                .setOnClickListener(this::showCallDialog);
        flLoadingData.setEmptyDataView(emptyDataView);
        flLoadingData.setOnRefreshDataListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Requests the repair list and builds the menu. Each setupMenu call appends three more entries
     * to menuList.
     */
    @Override
    protected void onLazyInit(Bundle savedInstanceState) {
        super.onLazyInit(savedInstanceState);
        String userId = UserDataManager.getCurrentUserId();
        ((AreaRepairPresenter) presenter).loadRepairList(userId, communityId);
        setupMenu();
    }

    @Override
    public void showRepairList(List<AreaRepairListBean> repairList) {
        LogUtil2.log("宅急修>>>" + JsonUtil.getInstance().toJson(repairList));
        if (CommonUtils.isListNotEmpty(repairList)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            this.repairList.clear();
            this.repairList.addAll(repairList);
            setupRepairList(this.repairList);
        } else {
            flLoadingData.setState(LoadingDataView.STATE_EMPTY);
        }
    }

    @Override
    public void showError() {
        // The error screen appears only when nothing is loaded; otherwise the last repair list
        // stays visible.
        if (CommonUtils.isListEmpty(repairList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void onNetworkFailure() {
        if (CommonUtils.isListEmpty(repairList)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        // The network-error notice is shown even when the list stays visible.
        ActivityHelper.showNetworkError((Context) activity);
    }

    @Override
    public void onServerFailure() {
        if (CommonUtils.isListEmpty(repairList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void onRefreshData() {
        // Retry from the loading view. It shows the loading state and requests the repair list
        // again.
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        String userId = UserDataManager.getCurrentUserId();
        ((AreaRepairPresenter) presenter).loadRepairList(userId, communityId);
    }

    void showCallDialog(View view) {
        final String phone = getString(R.string.area_service_empty_data_contact_phone);
        new AlertDialogBuilder(context)
                .init()
                .setTitle("温馨提示")
                .setMessage("您是否拨打电话: " + phone + " ?")
                .setPositiveButton("拨打电话", v -> ActivityHelper.callPhone(context, phone))
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    void onBackClick(View view) {
        pop();
    }

    void onMenuItemClick(View view, int position) {
        // Picks the action by the item's icon id, not its position, so reordering the arrays does
        // not change what each item does. Example: tapping ic_area_service_call_property shows the
        // call dialog only when adminPhone is non-empty. The other two items each start a fragment
        // with communityId in its bundle.
        IndexMenuList item = menuAdapter.getItem(position);
        if (item != null) {
            switch (item.getImage()) {
                case R.drawable.ic_area_service_call_property:
                    if (com.renvafen.utils.StringUtil.isNotEmpty(adminPhone)) {
                        new AlertDialogBuilder(context)
                                .init()
                                .setTitle("温馨提示")
                                .setMessage("您是否拨打电话: " + adminPhone + " ?")
                                .setPositiveButton("拨打电话", this::callProperty)
                                .setNegativeButton(getString(R.string.cancel), null)
                                .show();
                    }
                    break;
                case R.drawable.ic_area_service_camera_leave_message:
                    Bundle leaveMsgBundle = new Bundle();
                    leaveMsgBundle.putString("communityId", communityId);
                    start(LeaveMessageFragment.newInstance(leaveMsgBundle));
                    break;
                case R.drawable.ic_area_service_online_property:
                    Bundle propertyBundle = new Bundle();
                    propertyBundle.putString("communityId", communityId);
                    start(PropertyFragment.newInstance(propertyBundle));
                    break;
            }
        }
    }

    void showToast(String message, View view) {
        ActivityHelper.toast(context, message);
    }

    /**
     * Confirming the call dials the management office.
     */
    void callProperty(View view) {
        ActivityHelper.callPhone(context, adminPhone);
    }

    private void setupRepairList(List<AreaRepairListBean> repairList) {
        // The first call builds the adapter over the repairList field, with a vertical layout and
        // a divider. Later calls only notify, because the adapter already holds that list.
        if (repairAdapter == null) {
            repairAdapter = new AreaRepairListAdapter(
                    context, repairList,
                    R.layout.recycler_item_area_service_quick_repair_list_view,
                    (AreaRepairPresenter) this.presenter
            );
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvAreaServiceRepair.setLayoutManager(linearLayoutManager);
            rvAreaServiceRepair.addItemDecoration(new DividerItemDecoration(activity
                    , LinearLayoutManager.HORIZONTAL, 1, activity.getResources().getColor(R.color.divider_list)));
            rvAreaServiceRepair.setAdapter(repairAdapter);

            repairAdapter.setOnItemClickListener(this);
        } else {
            repairAdapter.notifyDataChanged();
        }
    }

    private void setupMenu() {
        for (int i = 0; i < menuIcons.length; i++) {
            IndexMenuList menuList = new IndexMenuList();
            menuList.setImage(menuIcons[i]);
            menuList.setName(menuNames[i]);
            this.menuList.add(menuList);
        }

        // Three columns, so the three menu items fill one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rvContactProperty.setLayoutManager(gridLayoutManager);
        menuAdapter = new IndexMenuAdapter(context, menuList, R.layout.recycler_item_index_menu_list_view);
        rvContactProperty.setAdapter(menuAdapter);

        // Menu clicks go to onMenuItemClick, while repair clicks go to onItemClick.
        menuAdapter.setOnItemClickListener(this::onMenuItemClick);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Items without a details URL are ignored. Otherwise the URL gets a shopUid parameter set
        // to the current user id before the WebViewFragment is started.
        AreaRepairListBean item = repairAdapter.getItem(position);
        if (item != null) {
            if (item.getDetailsUrl() != null) {
                Bundle bundle = new Bundle();
                ArrayMap<String, String> params = new ArrayMap<>();
                params.put("shopUid", UserDataManager.getCurrentUserId());
                bundle.putString("url", HttpUtils.appendParams(item.getDetailsUrl(), params));

                start(WebViewFragment.newInstance(bundle), 2);
            }
        }
    }
}
