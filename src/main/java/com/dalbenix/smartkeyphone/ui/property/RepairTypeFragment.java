/*
 * Lets the user pick a repair category in two levels on one screen. Top-level types load first,
 * and tapping one fetches its subtypes into a second list that takes the first one's place. The
 * choice goes back as an EventBus Bundle with big and small type ids and a display name, and the
 * fragment then pops itself. The selected fields carry the top-level choice across the
 * asynchronous subtype request, and back navigation leaves the second list before it leaves the
 * screen.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.RepairTypeBigAdapter;
import com.dalbenix.smartkeyphone.adapter.RepairTypeSmallAdapter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.RepairTypeBig;
import com.dalbenix.smartkeyphone.bean.RepairTypeSmall;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RepairTypeFragment extends MVPBaseFragment implements RepairTypeContract.RepairTypeView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_repair_type_first)
    RecyclerView rvRepairTypeFirst;
    @Bind(R.id.rv_repair_type_second)
    RecyclerView rvRepairTypeSecond;
    private RepairTypeBigAdapter firstLevelAdapter;
    private RepairTypeSmallAdapter secondLevelAdapter;
    private String communityId;
    /**
     * Set on a first-level tap and read when the subtype response arrives, so it must still be the
     * id the request was made for.
     */
    private String selectedBigTypeId = null;
    private String selectedSmallTypeId = null;
    private String selectedTypeName = null;

    public static RepairTypeFragment newInstance(Bundle args) {
        RepairTypeFragment fragment = new RepairTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the first-level adapter and sends its clicks to onFirstLevelItemClick through
     * RepairTypeItemClickListener.
     */
    private void showFirstLevel(List<RepairTypeBig.RepairtypelistBean> repairTypes) {
        firstLevelAdapter = new RepairTypeBigAdapter(context, repairTypes, R.layout.recycler_item_repair_type_first_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRepairTypeFirst.setLayoutManager(layoutManager);
        rvRepairTypeFirst.addItemDecoration(new DividerItemDecoration(activity, 0, 1, activity.getResources().getColor(R.color.divider_list)));
        rvRepairTypeFirst.setAdapter(firstLevelAdapter);
        firstLevelAdapter.setOnItemClickListener(RepairTypeItemClickListener.create(this));
    }

    /**
     * Hides the first list, shows the second and installs a fresh adapter for the given subtypes.
     */
    private void showSecondLevel(List<RepairTypeSmall.RepairItemListBean> repairItemList) {
        rvRepairTypeFirst.setVisibility(View.GONE);
        rvRepairTypeSecond.setVisibility(View.VISIBLE);
        secondLevelAdapter = new RepairTypeSmallAdapter(context, repairItemList, R.layout.recycler_item_repair_type_second_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A null layout manager marks the first build, so the divider is added once even though
        // this list is rebuilt for every top-level tap.
        if (rvRepairTypeSecond.getLayoutManager() == null) {
            rvRepairTypeSecond.addItemDecoration(new DividerItemDecoration(activity, 0, 1, activity.getResources().getColor(R.color.divider_list)));
        }
        rvRepairTypeSecond.setLayoutManager(layoutManager);
        rvRepairTypeSecond.setAdapter(secondLevelAdapter);
        secondLevelAdapter.setOnItemClickListener(RepairTypeSecondLevelItemClickListener.create(this));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair_type;
    }

    /**
     * Returning true consumes the back press while the subtype list is visible and only switches
     * back to the top level; false leaves the press to the caller.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (rvRepairTypeSecond.getVisibility() == View.VISIBLE) {
            rvRepairTypeFirst.setVisibility(View.VISIBLE);
            rvRepairTypeSecond.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onNetworkFailure() {
        ActivityHelper.showNetworkError((Context) activity);
    }

    @Override
    public void onServerFailure() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(RepairTypeBackClickListener.create(this));
        communityId = getArguments().getString("communityId");
    }

    /**
     * Only the top-level types are requested up front, for the community passed in the arguments.
     */
    @Override
    protected void loadInitialData(Bundle savedInstanceState) {
        super.loadInitialData(savedInstanceState);
        ((RepairTypePresenter) presenter).loadBigTypes(communityId);
    }

    /**
     * Stores the tapped type's id and name before requesting its subtypes; onSmallTypeLoaded then
     * shows them or finishes with this type alone.
     */
    void onFirstLevelItemClick(View view, int position) {
        RepairTypeBig.RepairtypelistBean item = firstLevelAdapter.getItem(position);
        if (item != null) {
            selectedBigTypeId = item.getId();
            selectedTypeName = item.getName();
            ((RepairTypePresenter) presenter).loadSmallTypes(communityId, selectedBigTypeId);
        }
    }

    /**
     * Posts ids from both levels plus the subtype's name, which replaces the stored top-level
     * name, then pops.
     */
    void onSecondLevelItemClick(View view, int position) {
        RepairTypeSmall.RepairItemListBean item = secondLevelAdapter.getItem(position);
        if (item != null) {
            selectedSmallTypeId = item.getId();
            selectedTypeName = item.getName();
            Bundle bundle = new Bundle();
            bundle.putString("repairBigTypeId", selectedBigTypeId);
            bundle.putString("repairSmallTypeId", selectedSmallTypeId);
            bundle.putString("repairTypeName", selectedTypeName);
            EventBus.getDefault().post(bundle);
            pop();
        }
    }

    /**
     * Mirrors onBackPressedSupport for the title-bar button: it leaves the subtype list first and
     * pops only from the top level.
     */
    void onBackClick(View view) {
        if (rvRepairTypeSecond.getVisibility() == View.VISIBLE) {
            rvRepairTypeFirst.setVisibility(View.VISIBLE);
            rvRepairTypeSecond.setVisibility(View.GONE);
        } else {
            pop();
        }
    }

    @Override
    protected RepairTypePresenter createPresenter() {
        return new RepairTypePresenter(context, this);
    }

    /**
     * The first level is shown only when CommonUtils reports the list non-empty; otherwise the
     * screen stays as it is.
     */
    @Override
    public void onBigTypeLoaded(RepairTypeBig successBig) {
        List<RepairTypeBig.RepairtypelistBean> bigTypes = successBig.getRepairtypelist();
        if (CommonUtils.isListNotEmpty(bigTypes)) {
            showFirstLevel(bigTypes);
        }
    }

    /**
     * A type with no subtypes is chosen as it is. The Bundle puts selectedBigTypeId in both id
     * slots, so big "12" also gives small "12", and the name is the top-level one.
     */
    @Override
    public void onSmallTypeLoaded(RepairTypeSmall successSmall) {
        List<RepairTypeSmall.RepairItemListBean> repairItemList = successSmall.getRepairItemList();
        if (CommonUtils.isListNotEmpty(repairItemList)) {
            showSecondLevel(repairItemList);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("repairBigTypeId", selectedBigTypeId);
            bundle.putString("repairSmallTypeId", selectedBigTypeId);
            bundle.putString("repairTypeName", selectedTypeName);
            EventBus.getDefault().post(bundle);
            pop();
        }
    }

    /**
     * Both failures only show a toast, so a failed subtype request leaves the top-level list
     * showing.
     */
    @Override
    public void onBigTypeFailed() {
        ToastUtil.show(activity, "获取数据失败，请稍后再试!");
    }

    @Override
    public void onSmallTypeFailed() {
        ToastUtil.show(activity, "获取数据失败，请稍后再试!");
    }


}
