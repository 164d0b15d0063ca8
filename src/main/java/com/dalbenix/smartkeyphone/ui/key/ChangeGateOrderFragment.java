/*
 * Lets the user reorder the gate machines passed under "key_list" by dragging them in a
 * three-column grid. When the list is non-empty, initView attaches the drag helper and the save
 * handler. Save numbers each gate from 1 in its current list order, stores the list through
 * UserDataManager, posts the same list on EventBus and pops back.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.GateMachineSortAdapter;
import com.dalbenix.smartkeyphone.base.DragItemCallback;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 调整顺序
 */
public class ChangeGateOrderFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_gate_order)
    RecyclerView rvGateOrder;

    private List<GateMachineByBuildingIdAndUserId> gateList;
    private GateMachineSortAdapter adapter;

    public static ChangeGateOrderFragment newInstance(Bundle bundle) {
        ChangeGateOrderFragment fragment = new ChangeGateOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_gate_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        //设置返回监听事件
        titleBar.setLeftLayoutClickListener(view -> onBackClick(view));
        //拿到传递过来的闸机集合
        Bundle bundle = getArguments();
        gateList = bundle.getParcelableArrayList("key_list");
        // With a null or empty list, neither the save listener nor the adapter is set, so the
        // screen shows no items and the right title is not wired here.
        if (CommonUtils.isListNotEmpty(gateList)) {
            //设置提交事件
            titleBar.setRightTitleClickListener(view -> onSaveClick(view));
            setupRecycler(gateList);
        }
    }

    /**
     * 显示recycler数据
     */
    private void setupRecycler(List<GateMachineByBuildingIdAndUserId> gateList) {
        // The adapter receives the same list object that onSaveClick numbers, so dragging must
        // reorder this instance for the new order to be saved.
        adapter = new GateMachineSortAdapter(context, gateList, R.layout.recycler_item_change_gate_order_view);
        //设置拖拽事件
        DragItemCallback dragCallback = new DragItemCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(dragCallback);
        touchHelper.attachToRecyclerView(rvGateOrder);
        // Three columns lay items out in rows of three; the drag helper attached above works
        // within this grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rvGateOrder.setLayoutManager(gridLayoutManager);
        rvGateOrder.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 保存点击事件
     */
    @SuppressWarnings("WeakerAccess")
    void onSaveClick(View v) {
        // Saving runs synchronously, so the dialog is shown and dismissed within this one call.
        loadingDialog.show("更新数据...");
        for (int i = 0; i < gateList.size(); i++) {
            GateMachineByBuildingIdAndUserId gate = gateList.get(i);
            //把list和集合重新赋值顺序
            gate.setGatePosition(i + 1);
        }
        //重新添加顺序后保存
        UserDataManager.saveGateMachines(gateList);

        loadingDialog.dismiss();
        ToastUtil.showSuccess(context, "更新成功!");
        // The posted event is the reordered list itself, so List subscribers receive the same
        // objects with their updated positions.
        EventBus.getDefault().post(gateList);
        pop();
    }


    /**
     * 点击返回事件
     */
    @SuppressWarnings("WeakerAccess")
    void onBackClick(View view) {
        pop();
    }
}
