/*
 * Shows the current user's refill records in a vertical list inside a pull-to-refresh layout.
 * initView asks the presenter for records, and each pull-to-refresh repeats that request. The
 * presenter answers through showRefillRecords, which ends the refresh animation, switches the
 * loading view to content and shows the list. onDestroyView drops the adapter so that a recreated
 * view builds a new one for its new list view.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.RefillRecordAdapter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.PhoneRefillRecordList;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.List;

/**
 * 手机充值记录
 */

public class PhoneRefillRecordFragment extends MVPBaseFragment<PhoneRefillRecordPresenter>
        implements PhoneRefillRecordContract.PhoneRefillRecordView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_phone_refill_record)
    RecyclerView rvPhoneRefillRecord;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    private RefillRecordAdapter adapter;

    /**
     * The first call creates the adapter and a vertical list layout; later calls refill the
     * adapter's list with the new records and notify it.
     */
    private void showRecordList(List<PhoneRefillRecordList> dataList) {
        if (adapter == null) {
            adapter = new RefillRecordAdapter(context, dataList, R.layout.recycler_item_phone_refill_record_view);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvPhoneRefillRecord.setLayoutManager(manager);
            rvPhoneRefillRecord.setAdapter(adapter);
        } else {
            // Later loads replace the adapter's list contents in place instead of creating a new
            // adapter.
            adapter.getData().clear();
            adapter.getData().addAll(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    public static PhoneRefillRecordFragment newInstance(Bundle args) {

        PhoneRefillRecordFragment fragment = new PhoneRefillRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_phone_refill_record;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // showRecordList sets up the list only while adapter is null. Clearing it here lets a
        // recreated RecyclerView receive an adapter.
        adapter = null;
    }

    /**
     * Both failure callbacks are empty, so only showRefillRecords ends a running refresh or
     * changes the loading view.
     */
    @Override
    public void onNetworkFailure() {

    }

    @Override
    public void onServerFailure() {

    }

    @Override
    protected PhoneRefillRecordPresenter createPresenter() {

        return new PhoneRefillRecordPresenter(context, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The same load (the first page of 20) runs on entry and on every pull-to-refresh.
        presenter.loadRecords(UserDataManager.getCurrentUserId(), "1", "20");
    }

    @Override
    protected void setupViews(Bundle rootView) {

        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                presenter.loadRecords(UserDataManager.getCurrentUserId(), "1", "20");
            }
        });
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void showRefillRecords(List<PhoneRefillRecordList> recordList) {

        // Also called after the first load, when no pull is in progress.
        prLayout.finishRefresh();
        flLoadingData.setState(LoadingDataView.STATE_CONTENT);
        showRecordList(recordList);
    }
}
