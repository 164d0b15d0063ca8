/*
 * Shows a room picker, a grid of property-fee categories loaded per community, and a fixed grid of
 * three Alipay utility shortcuts. When data is initialised, the first of the user's buildings is
 * selected and its community's categories are requested from LifePayTypePresenter. The results
 * come back through onLoadSuccess or the failure callbacks, and onLoadSuccess fills a two-column
 * grid. Tapping the room label slides a list of buildings in or out, and choosing a different
 * building reloads the categories for that building's community. A category tap opens
 * LifePayEstateFragment with the selected building and category, while an Alipay tap hands off to
 * the Alipay app through a URI.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.LifeBuildingAdapter;
import com.dalbenix.smartkeyphone.adapter.LifePayTypeAdapter;
import com.dalbenix.smartkeyphone.adapter.PayCategoryAdapter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.LifePayTypeEntity;
import com.dalbenix.smartkeyphone.bean.PayCategoryBean;
import com.dalbenix.smartkeyphone.bean.TUserBuilding;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活缴费页面
 */

public class LifePayFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener, LifePayTypeContract.View2 {

    /**
     * These fields are bound by LifePayFragment$$ViewBinder and become null once onDestroyView
     * unbinds them.
     */
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_estate_pay_room)
    TextView tvEstatePayRoom;
    @Bind(R.id.rv_pay_type)
    RecyclerView rvPayType;
    @Bind(R.id.rv_alipay_pay)
    RecyclerView rvAlipayPay;

    @Bind(R.id.rv_life_pay_room)
    RecyclerView rvLifePayRoom;

    /**
     * Both adapters are built on first use and nulled in onDestroyView, so a recreated view gets
     * fresh adapters attached to its new RecyclerViews.
     */
    private LifeBuildingAdapter roomAdapter;
    private LifePayTypeAdapter payTypeAdapter;

    //生活缴费项目
    private final String[] alipayNames = new String[]{"电费", "水费", "燃气费"};

    /**
     * Parallel to alipayNames: index i pairs this icon with the name at the same index.
     * setupAlipayGrid loops over this array's length, so the two arrays must keep the same order
     * and length. onAlipayItemClick also matches on these drawable ids.
     */
    private final int[] alipayIcons = new int[]{
            R.drawable.list_life_alipay_electric,
            R.drawable.list_life_alipay_water,
            R.drawable.list_life_alipay_gas
    };

    /**
     * Index into buildings of the room marked selected. It starts at 0 because initData selects
     * buildings.get(0).
     */
    private int selectedRoomIndex = 0;

    /**
     * initView takes communityId from the arguments, and it is overwritten by the selected
     * building's community whenever a building is chosen. Both ids are passed on to
     * LifePayEstateFragment.
     */
    private String communityId;
    private String buildingId;

    /**
     * Kept as one list instance that onLoadSuccess refills in place. It is the list handed to the
     * pay-type adapter when that adapter is first built.
     */
    private List<LifePayTypeEntity> payTypes = new ArrayList<>();
    private List<TUserBuilding> buildings;

    public static LifePayFragment newInstance(Bundle args) {
        LifePayFragment fragment = new LifePayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life_pay;
    }

    @Override
    protected LifePayTypePresenter createPresenter() {
        return new LifePayTypePresenter(context, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Returns early while the views are not bound, since the code below writes to
        // tvEstatePayRoom and the grids.
        if (null == rvPayType) return;
        buildings = UserDataManager.getAllBuildings();
        // With no buildings the page only shows a toast: no categories are requested and the
        // Alipay grid stays empty.
        if (CommonUtils.isListNotEmpty(buildings)) {
            TUserBuilding room = buildings.get(0);
            tvEstatePayRoom.setText(room.getBuildingNickName());
            // Marks the first building as selected, matching selectedRoomIndex's starting value of
            // 0.
            room.setSelected(true);
            buildingId = room.getBuildingId();
            communityId = room.getCommunityId();
            //获取所有生活缴费类型
            LifePayTypePresenter payTypePresenter = (LifePayTypePresenter) presenter;
            payTypePresenter.loadPayTypes(communityId);
            //设置支持的支付渠道
            setupAlipayGrid();
        } else {
            ToastUtil.showFailure(context, "还没有房间哦,不需要缴费!");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);

        titleBar.setLeftLayoutClickListener(LifePayPrimaryClickListener.create(this));

        titleBar.setRightTitleClickListener(LifePaySecondaryClickListener.create(this));


        communityId = getArguments().getString("communityId");
        // Touching the pay-type grid closes an open room list and hides the keyboard; see
        // onRecyclerTouch.
        rvPayType.setOnTouchListener(LifePayTouchListener.create(this));
    }

    void onBackClick(View view) {
        pop();
    }

    void onRecordClick(View view) {
        start(LifePayRecordFragment.newInstance(new Bundle()));
    }

    /**
     * Handles both down and move, so a scroll as well as a tap dismisses the room list. Returning
     * false leaves the event unconsumed, so the RecyclerView still scrolls and receives clicks.
     */
    boolean onRecyclerTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (rvLifePayRoom.getVisibility() == View.VISIBLE) {
                    hideRoomList();
                }
                hideKeyboard();
                break;
        }
        return false;
    }

    /**
     * The list is hidden only when the slide-out animation ends, so it stays visible while it
     * animates out.
     */
    private void hideRoomList() {
        Animation roomOut = AnimationUtils.loadAnimation(context, R.anim.life_pay_room_list_out);
        roomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation can finish after onDestroyView has unbound the views, which leaves
                // rvLifePayRoom null.
                if (rvLifePayRoom != null)
                    rvLifePayRoom.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rvLifePayRoom.startAnimation(roomOut);
    }

    @OnClick({R.id.tv_estate_pay_room})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_estate_pay_room:
                // With zero or one building there is nothing to choose, so the label does nothing.
                if (buildings == null || buildings.size() <= 1) return;
                // Acts as a toggle. A list that is GONE is shown with the slide-in animation and
                // filled or refreshed through setupRoomList; any other visibility runs the
                // slide-out.
                if (rvLifePayRoom.getVisibility() == View.GONE) {
                    Animation roomIn = AnimationUtils.loadAnimation(context, R.anim.life_pay_room_list_in);
                    rvLifePayRoom.setVisibility(View.VISIBLE);
                    rvLifePayRoom.setAnimation(roomIn);
                    setupRoomList(buildings);
                } else {
                    hideRoomList();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Nulling the adapters makes setupRoomList and setupPayTypeGrid rebuild them against the
        // new views instead of only notifying the old ones.
        roomAdapter = null;
        payTypeAdapter = null;
    }

    /**
     * 设置支付宝代缴(使用九宫格布局)
     */
    private void setupAlipayGrid() {
        // Builds one PayCategoryBean per icon, paired with the name at the same index; for
        // example, i=1 gives the water icon and "水费".
        List<PayCategoryBean> categories = new ArrayList<>();
        for (int i = 0; i < alipayIcons.length; i++) {
            PayCategoryBean bean = new PayCategoryBean();
            bean.setImage(alipayIcons[i]);
            bean.setType(alipayNames[i]);
            categories.add(bean);
        }
        PayCategoryAdapter adapter2 = new PayCategoryAdapter(context, categories, R.layout.recycler_item_life_alipay_support_pay);
        // Three columns, so the three shortcuts sit on one row.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        rvAlipayPay.setLayoutManager(manager);
        rvAlipayPay.setAdapter(adapter2);
        adapter2.setOnItemClickListener(EstateAdapterItemClickListener.create(this, adapter2));
    }

    void onAlipayItemClick(PayCategoryAdapter adapter2, View v, int position) {
        PayCategoryBean bean = adapter2.getItem(position);
        // Switches on the icon resource id rather than on position or name, mapping each of the
        // three icons to the subBizType passed to startAlipayPayment. Any other id does nothing.
        switch (bean.getImage()) {
            case R.drawable.list_life_alipay_electric:
                startAlipayPayment("ELECTRIC");
                break;
            case R.drawable.list_life_alipay_water:
                startAlipayPayment("WATER");
                break;
            case R.drawable.list_life_alipay_gas:
                startAlipayPayment("GAS");
                break;
        }
    }

    private void setupRoomList(List<TUserBuilding> buildings) {
        // The first call builds a vertical list over the buildings list. Later calls only notify
        // the adapter, relying on the list passed at creation and its updated selected flags.
        if (roomAdapter == null) {
            roomAdapter = new LifeBuildingAdapter(context, buildings, R.layout.recycler_item_life_pay_room_list_view);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvLifePayRoom.setLayoutManager(manager);
            rvLifePayRoom.setAdapter(roomAdapter);
            roomAdapter.setOnItemClickListener(EstateItemSelectListener.create(this));
        } else {
            roomAdapter.notifyDataChanged();
        }
    }

    void onRoomSelected(View v, int pos) {
        TUserBuilding building = roomAdapter.getItem(pos);
        // A tap on an item that is missing or has no nickname is ignored, and the list stays open.
        if (building == null || building.getBuildingNickName() == null) return;
        tvEstatePayRoom.setText(building.getBuildingNickName());
        hideRoomList();
        // Re-picking the current room only updates the label and closes the list. Example: with
        // room 0 selected, picking pos 2 requests categories for building 2's community, clears
        // the selected flag on item 0, sets it on item 2, and sets selectedRoomIndex to 2.
        if (selectedRoomIndex != pos) {
            buildingId = building.getBuildingId();
            communityId = building.getCommunityId();
            //获取生活缴费类型
            LifePayTypePresenter payTypePresenter = (LifePayTypePresenter) presenter;
            payTypePresenter.loadPayTypes(communityId);
            TUserBuilding votedRoom = roomAdapter.getItem(selectedRoomIndex);
            votedRoom.setSelected(false);
            building.setSelected(true);
            selectedRoomIndex = pos;
        }
    }

    /**
     * 设置缴费项目
     */
    private void setupPayTypeGrid(List<LifePayTypeEntity> payTypes) {
        // The first result builds a two-column grid with this fragment as its click listener.
        // Later results only notify, because the adapter was given the payTypes list that
        // onLoadSuccess refills.
        if (payTypeAdapter == null) {
            payTypeAdapter = new LifePayTypeAdapter(context, payTypes, R.layout.recycler_item_life_pay_grid_view);
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            rvPayType.setLayoutManager(manager);
            rvPayType.setAdapter(payTypeAdapter);
            payTypeAdapter.setOnItemClickListener(this);
        } else {
            payTypeAdapter.notifyDataChanged();
        }
    }

    /**
     * 跳转到物业生活缴费
     */
    @Override
    public void onItemClick(View view, int position) {
        // position indexes payTypeAdapter's items. buildingName is read from the label text, which
        // tracks the selected room.
        LifePayTypeEntity payType = payTypeAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("buildingId", buildingId);
        bundle.putString("buildingName", tvEstatePayRoom.getText().toString());
        bundle.putString("communityId", communityId);
        bundle.putString("lifePayType", payType.getEstateCostSubjectName());
        bundle.putString("subjectId", payType.getEstateCostSubjectId());
        start(LifePayEstateFragment.newInstance(bundle));
    }

    /**
     * 获取缴费项目
     */
    @Override
    public void onLoadSuccess(List<LifePayTypeEntity> payTypes) {
        LogUtil2.info("生活缴费项目列表>>>>>>>" + JsonUtil.getInstance().toJson(payTypes));
        // Clears the list before adding, so a null or empty result empties the grid rather than
        // leaving the previous community's categories on screen.
        this.payTypes.clear();
        if (ListUtil.isNotEmpty(payTypes)) {
            this.payTypes.addAll(payTypes);
        }
        setupPayTypeGrid(this.payTypes);
    }

    /**
     * 获取缴费项目错误
     */
    @Override
    public void onLoadFailure(String message) {
        LogUtil2.info("获取缴费项目失败>>>>>>" + message);
        // Falls back to a fixed message when the presenter passes null.
        ActivityHelper.showToast(context, message == null ? "获取缴费类型失败!" : message);
    }

    @Override
    public void onNetworkFailure() {
        ActivityHelper.showNetworkError(activity);
    }

    @Override
    public void onServerFailure() {

    }

    /**
     * 支付宝生活缴费
     */
    private void startAlipayPayment(String subBizType) {
        try {
            // Builds an alipays: scheme URI whose url parameter carries subBizType; the remaining
            // query values are left empty.
            String url = "alipays://platformapi/startapp?appId=20000193&url=" +
                    "/www/setNewAccount.htm?subBizType=" + subBizType +
                    "&sourceId=" +
                    "&adcode=" +
                    "&city=" +
                    "&instId=";

            Uri uri = Uri.parse(url);
            // When no installed app handles the URI, startActivity throws
            // ActivityNotFoundException, and the catch turns that into a prompt to install Alipay.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            ToastUtil.showFailure(context, "请安装支付宝再试下哦!");
        }
    }


}
