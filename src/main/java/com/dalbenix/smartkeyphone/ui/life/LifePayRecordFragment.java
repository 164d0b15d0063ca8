/*
 * Lists the user's payment records in pages of 15 under sticky month headers, with
 * pull-to-refresh, load-more and a search entry. Paging uses lastAutoId as a cursor: "0" for the
 * first page, then the autoId of the last loaded record. Every load goes through
 * LifePayRecordPresenter.loadPayRecords and returns to onLoadSuccess or a failure callback, where
 * the loadingMore flag decides whether results are appended to records or replace it. The
 * full-screen LoadingDataView shows empty or error states only while records is empty; otherwise
 * the wrapper's footer reflects the outcome.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ListUtil;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.LifePayRecordAdapter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.LifePayRecordList;
import com.dalbenix.smartkeyphone.ui.search.LifePaySearchFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.DateUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活缴费记录
 */

public class LifePayRecordFragment extends MVPBaseFragment implements LoadingDataView.OnRefreshDataListener, LifePayRecordContract.View2 {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_lift_pay_record)
    RecyclerView rvLiftPayRecord;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    /**
     * wrapperAdapter wraps recordAdapter with the load-more footer. Both are created on the first
     * non-empty result in setupRecordList.
     */
    private LoadMoreAdapter wrapperAdapter;
    private LifePayRecordAdapter recordAdapter;
    /**
     * The month read from DateUtil at init. It is compared against each record's month so that the
     * current month's header reads "本月".
     */
    private int currentMonth;
    /**
     * The single list shared by the adapter, the header decoration and search. It is replaced in
     * place on a reload and appended to on load-more, and it must stay an ArrayList because
     * onSearchClick casts it.
     */
    private List<LifePayRecordList> records = new ArrayList<>();
    /**
     * Cursor sent to the presenter: "0" requests the first page, and onLoadMore sets it to the
     * last record's autoId.
     */
    private String lastAutoId = "0";
    /**
     * Tells onLoadSuccess whether a response is a next page to append or a first page that
     * replaces the list. onLoadMore sets it and onReload clears it.
     */
    private boolean loadingMore = false;

    public static LifePayRecordFragment newInstance(Bundle bundle) {
        LifePayRecordFragment fragment = new LifePayRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life_pay_record;
    }

    @Override
    protected LifePayRecordPresenter createPresenter() {
        return new LifePayRecordPresenter(context, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        currentMonth = DateUtil.getCurrentMonth();
        String userId = UserDataManager.getCurrentUserId();
        LifePayRecordPresenter recordPresenter = (LifePayRecordPresenter) presenter;
        // Page size is 15. The last two arguments are null here and in every other call in this
        // class.
        recordPresenter.loadPayRecords(userId, 15, lastAutoId, null, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(LifePayRecordBackListener.create(this));
        titleBar.setRightTitleClickListener(LifePayRecordSearchListener.create(this));
        flLoadingData.setEmptyDataTitle("暂无缴费记录...");
        flLoadingData.setOnRefreshDataListener(this);
        // Pull-to-refresh goes through onReload, so the cursor and loadingMore are reset as with
        // any other reload.
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                onReload();
            }
        });
    }

    void onBackClick(View view) {
        pop();
    }

    void onSearchClick(View view) {
        // There is nothing to search while no records are loaded. The cast holds because records
        // is created as an ArrayList.
        if (ListUtil.isEmpty(records)) return;
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("payRecordList", (ArrayList<LifePayRecordList>) records);
        start(LifePaySearchFragment.newInstance(bundle));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    private void setupRecordList(List<LifePayRecordList> payRecordLists) {
        if (recordAdapter == null) {
            StickyHeaderDecoration top_decoration = new StickyHeaderDecoration() {
                @Override
                public String getHeaderName(int pos) {
                    // Positions outside records fall back to record 0. Example with currentMonth
                    // 5: a record at pos 4 with month 3 gives "3月". A pos equal to records.size()
                    // reads record 0 and returns "本月" if that record is from month 5, otherwise
                    // null.
                    int position = 0;
                    if (pos >= 0 && pos < records.size()) {
                        position = pos;
                    }
                    int month = records.get(position).getMonth();
                    return currentMonth == month ? "本月" : pos == records.size() ? null : month + "月";
                }
            };
            top_decoration.setHeaderHeight(52);
            top_decoration.setTextSize(30);
            top_decoration.setPaddingLeft(30);
            top_decoration.setTextColor(0xff111111);
            recordAdapter = new LifePayRecordAdapter(context, payRecordLists, R.layout.recycler_item_life_pay_record_list_view);
            setLinearLayout(rvLiftPayRecord, LinearLayoutManager.VERTICAL);
            rvLiftPayRecord.addItemDecoration(top_decoration);
            // The RecyclerView shows wrapperAdapter, so later updates notify the wrapper rather
            // than recordAdapter.
            wrapperAdapter = createLoadMoreView(recordAdapter, rvLiftPayRecord);
            rvLiftPayRecord.setAdapter(wrapperAdapter);
            recordAdapter.setOnItemClickListener(LifePayRecordItemClickListener.create(this));
        } else {
            wrapperAdapter.notifyDataChanged();
        }
    }

    void onRecordItemClick(View v, int pos) {
        // pos indexes recordAdapter's items, and the whole record is passed as a Parcelable under
        // payInfo.
        LifePayRecordList item = recordAdapter.getItem(pos);
        Bundle bundle = new Bundle();
        bundle.putParcelable("payInfo", item);
        start(BillDetailsFragment.newInstance(bundle), 2);
    }

    @Override
    public void onLoadFailure(String message) {
        // Every failure callback stops the refresh indicator and calls showEmpty on the footer.
        // The full-screen error state is set only when no records are loaded, so records already
        // on screen stay visible.
        prLayout.finishRefresh();
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(records)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void onLoadSuccess(List<LifePayRecordList> payRecordList) {
        prLayout.finishRefresh();
        if (CommonUtils.isListNotEmpty(payRecordList)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            // Example: after a first page of 15, a load-more returning 15 more grows records to
            // 30. A success while loadingMore is false instead replaces records with the new page.
            if (loadingMore) {
                records.addAll(payRecordList);
            } else {
                records.clear();
                records.addAll(payRecordList);
                // Only a replaced page calls showLoading on the wrapper; an appended page leaves
                // the footer as it is.
                showLoading(wrapperAdapter);
            }
            // Builds the adapters on the first non-empty result; afterwards this only notifies the
            // wrapper, because the adapter was created over records.
            setupRecordList(records);
        } else {
            // An empty page during load-more ends paging on the footer. An empty first load shows
            // the empty-data state instead.
            if (loadingMore) {
                showEmpty(wrapperAdapter);
            } else {
                records.clear();
                // wrapperAdapter is still null when the very first load comes back empty, since it
                // is created only for a non-empty result.
                if (wrapperAdapter != null) {
                    wrapperAdapter.notifyDataChanged();
                }
                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            }
        }
    }

    @Override
    protected void onReload() {
        super.onReload();
        // Resetting both fields makes the next success replace the list with page one rather than
        // append to it.
        loadingMore = false;
        lastAutoId = "0";
        String userId = UserDataManager.getCurrentUserId();
        LifePayRecordPresenter recordPresenter = (LifePayRecordPresenter) presenter;
        recordPresenter.loadPayRecords(userId, 15, lastAutoId, null, null);
    }

    @Override
    public void onNetworkFailure() {
        prLayout.finishRefresh();
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(records)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        // A network failure also shows the network-error message, whether or not records are
        // loaded.
        ActivityHelper.showNetworkError(activity);
    }

    @Override
    public void onServerFailure() {
        prLayout.finishRefresh();
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(records)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadingMore = true;
        // Reads the cursor from the last loaded record, so records must be non-empty when this is
        // called.
        lastAutoId = records.get(records.size() - 1).getAutoId();
        String userId = UserDataManager.getCurrentUserId();
        LifePayRecordPresenter recordPresenter = (LifePayRecordPresenter) presenter;
        recordPresenter.loadPayRecords(userId, 15, lastAutoId, null, null);
    }

    @Override
    public void onRefreshData() {
        // Retry from the full-screen view: it shows the loading state and requests with the
        // current lastAutoId without touching loadingMore, so it repeats whichever page was last
        // requested.
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        String userId = UserDataManager.getCurrentUserId();
        LifePayRecordPresenter recordPresenter = (LifePayRecordPresenter) presenter;
        recordPresenter.loadPayRecords(userId, 15, lastAutoId, null, null);
    }
}
