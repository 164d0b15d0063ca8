/*
 * Lists the repair services for one category and community, fetched in pages of five. The view
 * supports pull-to-refresh, load-more paging and a state view for loading, error and empty.
 * initView reads typeId and communityId from the arguments, and every request then sends them with
 * the current user id and pageNum. Results come back through showRepairList, showNoData or the
 * failure callbacks, and dataList collects everything loaded so far. Tapping an item opens its
 * details URL in a web view, started from the parent fragment. The empty state offers a dialog
 * that dials a contact number.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.fragmentation.anim.DefaultNoAnimator;
import com.renvafen.fragmentation.anim.FragmentAnimator;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.AreaRepairAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.AreaRepairListBean;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.HttpUtils;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 区域维修列表详情页
 */
public class AreaRepairListFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener,
        LoadingDataView.OnRetryListener, AreaRepairContract.AreaRepairView {

    @Bind(R.id.rv_area_repair_list)
    RecyclerView rvAreaRepairList;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    /**
     * Footer wrapper around adapter; stays null until bindList first runs.
     */
    private LoadMoreAdapter wrapperAdapter = null;
    private AreaRepairAdapter adapter;
    /**
     * Every item loaded so far, in page order. Failure handlers show a full-screen error state
     * only while this list is empty.
     */
    private List<AreaRepairListBean> dataList = new ArrayList<>();
    private String typeId = null;
    private String communityId = null;
    private boolean isLoadMore = false;
    /**
     * One-based page number sent with each request; onRetry resends the current value.
     */
    private int pageNum = 1;

    /**
     * The first call builds the adapter, layout, divider and footer wrapper. Later calls only
     * notify the wrapper so that the rows redraw.
     */
    private void bindList(List<AreaRepairListBean> dataList) {
        if (adapter == null) {
            adapter = new AreaRepairAdapter(context, dataList, R.layout.recycler_item_area_repair_content_list_view,
                    (AreaRepairPresenter) presenter);
            setLinearLayout(rvAreaRepairList, 1);
            rvAreaRepairList.addItemDecoration(new DividerItemDecoration(context,
                    0, 1, context.getResources()
                    .getColor(R.color.divider_list)));

            wrapperAdapter = createLoadMoreView(adapter, rvAreaRepairList);
            rvAreaRepairList.setAdapter(wrapperAdapter);
            adapter.setOnItemClickListener(this);
        } else {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    public static AreaRepairListFragment newInstance(Bundle bundle) {
        AreaRepairListFragment fragment = new AreaRepairListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        isLoadMore = true;
        // next page number, derived from the items loaded so far (5 per page)
        int size = dataList.size();
        pageNum = size / 5;
        boolean remain = size % 5 != 0;
        // For example, 10 items give 10/5 = 2 with no remainder, so page 3 is requested. 12 items
        // give 2 with a remainder, so page 4 is requested.
        pageNum = remain ? pageNum + 2 : pageNum + 1;
        LogUtil2.log("正在加载第: " + pageNum + "页数据....................");
        // The page number and the fixed page size of 5 are both passed as strings.
        String currentUserId = UserDataManager.getCurrentUserId();
        ((AreaRepairPresenter) presenter).loadAreaRepairList(currentUserId,
                communityId, typeId, String.valueOf(pageNum), "5");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_area_repair_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first request uses the initial pageNum of 1 and the ids read in initView.
        String currentUserId = UserDataManager.getCurrentUserId();
        ((AreaRepairPresenter) presenter).loadAreaRepairList(currentUserId,
                communityId, typeId, String.valueOf(pageNum), "5");
    }

    @Override
    public void onNetworkFailure() {
        prLayout.finishRefresh();
        // Ends the footer. The loaded rows stay visible, and only an empty list is replaced by the
        // error state.
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(dataList)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        // The network notice appears even when earlier rows are still on screen.
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        // Handled like a network failure, but without the notice.
        prLayout.finishRefresh();
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(dataList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void onRetry() {
        // Switches to the loading state and repeats the request for the same page.
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        String currentUserId = UserDataManager.getCurrentUserId();
        ((AreaRepairPresenter) presenter).loadAreaRepairList(currentUserId,
                communityId, typeId, String.valueOf(pageNum), "5");
    }


    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, which subclasses can override.
        return newPresenter();
    }

    @Override
    protected FragmentAnimator createFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    @Override
    public void showNoData() {
        // Handled like a server failure: with no rows loaded, the server-error state is shown
        // rather than the empty state.
        prLayout.finishRefresh();
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(dataList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void showRepairList(List<AreaRepairListBean> areaRepairList) {

        prLayout.finishRefresh();
        // Non-empty results are appended in load-more mode and otherwise replace the list. An
        // empty result ends paging through the footer in load-more mode, or shows an empty state
        // otherwise. isLoadMore is reset only by pull-to-refresh.
        if (CommonUtils.isListNotEmpty(areaRepairList)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            if (isLoadMore) {
                dataList.addAll(areaRepairList);
            } else {
                dataList.clear();
                dataList.addAll(areaRepairList);
                // Puts the footer back into its loading state after a fresh load. On the very
                // first load wrapperAdapter is still null here, because bindList runs afterwards.
                showLoading(wrapperAdapter);
            }
            bindList(dataList);
        } else if (isLoadMore) {
            showEmpty(wrapperAdapter);
        } else {
            flLoadingData.setState(LoadingDataView.STATE_EMPTY);
        }

    }


    /**
     * Every caller casts the returned presenter to AreaRepairPresenter.
     */
    protected AreaRepairPresenter newPresenter() {
        return new AreaRepairPresenter(context, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // 获取通服务标类型的typeId
        typeId = getArguments().getString("typeId");
        // Both ids come from the arguments and remain null if the keys are absent.
        communityId = getArguments().getString("communityId");

        // 1.设置错误缺省页面
        View emptyView = ActivityHelper.inflateView(context, R.layout.layout_area_service_empty_data_view);
        ScreenAdapter.scaleView(emptyView);
        View tvContact = ButterKnife.findById(emptyView, R.id.tv_area_service_contact);
        tvContact.setOnClickListener(this::showContactDialog);
        flLoadingData.setEmptyDataView(emptyView);
        // Registers this fragment as the retry listener, so a retry from the state view calls
        // onRetry.
        flLoadingData.setOnRefreshDataListener(this);

        // 2.监听下拉刷新按钮
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // A refresh restarts at page 1, and because isLoadMore is now false the result
                // replaces dataList.
                isLoadMore = false;
                pageNum = 1;
                String currentUserId = UserDataManager.getCurrentUserId();
                ((AreaRepairPresenter) presenter).loadAreaRepairList(currentUserId,
                        communityId, typeId, String.valueOf(pageNum), "5");

            }
        });
    }


    void showContactDialog(View v) {
        // The number comes from string resources and is shown in the message, and the positive
        // button dials it.
        final String contactPhone = getString(R.string.area_service_empty_data_contact_phone);
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.init()
                .setTitle("温馨提示")
                .setMessage("您是否拨打电话: " + contactPhone + " ?")
                .setPositiveButton("拨打电话", view -> callPhone(contactPhone, view))
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onItemClick(View view, int position) {
        AreaRepairListBean item = adapter.getItem(position);
        // Items without a details URL ignore the tap.
        if (item != null && item.getDetailsUrl() != null) {
            Bundle bundle = new Bundle();
            ArrayMap<String, String> params = new ArrayMap<>();
            String currentUserId = UserDataManager.getCurrentUserId();
            // The current user id is added to the details URL as the shopUid parameter.
            params.put("shopUid", currentUserId);
            String appendParams = HttpUtils.appendParams(item.getDetailsUrl(), params);
            // The web view is started from the parent fragment, which must be a BaseFragment or
            // the cast fails.
            bundle.putString("url", appendParams);
            ((BaseFragment) getParentFragment()).start(WebViewFragment.newInstance(bundle), 2);
        }
    }

    void callPhone(String contactPhone, View v) {
        // Hands the contact number to the dialer helper.
        ActivityHelper.dialPhone(context, contactPhone);
    }

}
