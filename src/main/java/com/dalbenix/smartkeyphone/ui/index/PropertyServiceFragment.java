/*
 * Screen listing a community's property services. initViews builds a five-item grid from parallel
 * icon and title arrays, and initData reads communityId and the admin phone from the arguments.
 * Grid taps and two fixed layouts start other fragments carrying communityId, while the phone
 * layout shows a confirmation dialog. Menu taps are dispatched by the item's title string, so the
 * titles in menuTitles and the case labels in onItemClick must match exactly. onDestroyView
 * unbinds the views and drops menuItems, and initViews builds a fresh list.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chatui.ui.PropertyFragment;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.IndexMenuAdapter;
import com.dalbenix.smartkeyphone.bean.IndexMenuList;
import com.dalbenix.smartkeyphone.ui.community.SwitchCommunityFragment;
import com.dalbenix.smartkeyphone.ui.life.LifePayFragment;
import com.dalbenix.smartkeyphone.ui.life.NoticeListFragment;
import com.dalbenix.smartkeyphone.ui.property.ComplaintListFragment;
import com.dalbenix.smartkeyphone.ui.property.LeaveMessageFragment;
import com.dalbenix.smartkeyphone.ui.property.RepairListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示物业提供的服务
 */
public class PropertyServiceFragment extends BaseFragment implements ListAdapter2.OnItemClickListener {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_property_menu)
    RecyclerView rvPropertyMenu;
    @Bind(R.id.tv_manage_phone)
    TextView tvManagePhone;

    /**
     * Parallel to menuTitles by index. initViews loops over this array's length, so menuTitles
     * needs at least as many entries.
     */
    private final int[] menuIcons = new int[]{R.drawable.ic_life_repair, R.drawable.ic_life_tousu,
            R.drawable.ic_life_kuaidi, R.drawable.ic_life_jiaofei,
            R.drawable.ic_life_notice};
    /**
     * Each title doubles as the key that onItemClick switches on; renaming one without changing
     * its case label makes that tile do nothing.
     */
    private final String[] menuTitles = new String[]{"报修", "投诉",
            "快递", "缴费",
            "公告"};

    private IndexMenuAdapter menuAdapter;
    /**
     * Set to null in onDestroyView and rebuilt in initViews.
     */
    private List<IndexMenuList> menuItems = new ArrayList<>();
    private String communityId;
    /**
     * Holds an empty string when the argument is missing, since initData reads it with a default
     * of "".
     */
    private String communityAdminPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property_service;
    }

    public static PropertyServiceFragment newInstance(Bundle args) {
        PropertyServiceFragment fragment = new PropertyServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.ll_leave_message, R.id.ll_manager_phone, R.id.ll_contact_online_manager})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_leave_message: { // 意见留言
                Bundle bundle = new Bundle();
                bundle.putString("communityId", communityId);
                start(LeaveMessageFragment.newInstance(bundle));
                break;
            }
            case R.id.ll_manager_phone: // 物业电话
                // With an empty phone number the tap shows nothing at all.
                if (StringUtil.isNotEmpty(communityAdminPhone)) {
                    new AlertDialogBuilder(context).builder().setTitle("温馨提示")
                            .setMsg("您是否拨打电话: " + communityAdminPhone + " ?")
                            .setPositiveButton("拨打电话", PropertyServiceStartClickListener.create(this))
                            .setNegativeButton(getString(R.string.cancel), null)
                            .show();
                }
                break;
            case R.id.ll_contact_online_manager: { // 在线联系物业
                Bundle bundle = new Bundle();
                bundle.putString("communityId", communityId);
                start(PropertyFragment.newInstance(bundle));
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Dropped here; initViews recreates the list before the adapter gets it again.
        menuItems = null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        menuItems = new ArrayList<>();
        // Builds one IndexMenuList per icon, pairing icon i with title i; with five of each this
        // yields five tiles.
        for (int i = 0; i < menuIcons.length; i++) {
            IndexMenuList item = new IndexMenuList();
            item.setImage(menuIcons[i]);
            item.setName(menuTitles[i]);
            menuItems.add(item);
        }

        // 设置列表
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        // The grid's span count of 5 matches the five menu entries, so they fit in one row.
        rvPropertyMenu.setLayoutManager(layoutManager);
        menuAdapter = new IndexMenuAdapter(context, menuItems, R.layout.recycler_item_index_menu_list_view);
        rvPropertyMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(this);
    }

    void callManager(View view) {
        // Dials communityAdminPhone as set by initData, which may be the empty default.
        ActivityHelper.callPhone(context, communityAdminPhone);
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // Taps on the title bar's left layout are routed through a listener built around this
        // fragment.
        titleBar.setLeftLayoutClickListener(PropertyServiceFeeClickListener.create(this));

        // 初始化物业电话
        communityId = getArguments().getString("communityId");
        communityAdminPhone = getArguments().getString("community_admin_phone", "");
        // A missing communityId brings up a non-cancelable prompt; the phone view is still filled
        // in below.
        if (communityId == null) {
            showCompleteInfoDialog();
        }
        tvManagePhone.setText(communityAdminPhone);
    }

    void onSwitchCommunityClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("allowUpdateCommunity", true);
        start(SwitchCommunityFragment.newInstance(bundle));
    }

    private void showCompleteInfoDialog() {
        // The dialog is set not cancelable and offers a single button, whose listener is built
        // around this fragment.
        new AlertDialogBuilder(context)
                .builder()
                .setCancelable(false)
                .setTitle("提示")
                .setMsg("您还没有完善小区信息哦，去完善?")
                .setNegativeButton(getString(R.string.confirm), PropertyServiceClickListener.create(this))
                .show();
    }

    @Override
    public void onItemClick(View view, int position) {
        IndexMenuList item = menuAdapter.getItem(position);
        if (item != null) {
            Bundle bundle = new Bundle();
            // Dispatch keys on the display title. Four destinations get communityId, while the pay
            // entry receives an empty Bundle.
            switch (item.getName()) {
                case "报修": // 报修
                    bundle.putString("communityId", communityId);
                    start(RepairListFragment.newInstance(bundle));
                    break;
                case "投诉": // 投诉
                    bundle.putString("communityId", communityId);
                    start(ComplaintListFragment.newInstance(bundle));
                    break;
                case "快递": // 快递
                    bundle.putString("communityId", communityId);
                    start(DeliveryHomeFragment.newInstance(bundle));
                    break;
                case "缴费": // 生活缴费
                    start(LifePayFragment.newInstance(bundle));
                    break;
                case "公告": // 公告
                    bundle.putString("communityId", communityId);
                    start(NoticeListFragment.newInstance(bundle));
                    break;
                default:
                    break;
            }
        }
    }
}
