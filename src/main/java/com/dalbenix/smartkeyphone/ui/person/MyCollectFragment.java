/*
 * Shows the current user's favourites in a paged list with pull-to-refresh, load-more and a
 * long-press menu to remove an entry. Requests go through MyCollectPresenter in pages of 10, keyed
 * by lastAutoId, and come back through onGetCollectListSuccess or a failure callback. isLoadMore
 * decides whether a result replaces or extends collectList. A pull or reload resets the cursor to
 * "0", while load-more continues from the last item's autoId. Tapping an entry opens either a web
 * detail page or a shop home page, depending on its shop category.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.google.gson.Gson;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.ContextMenuRecyclerView;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.CollectAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.MyCollectList;
import com.dalbenix.smartkeyphone.bean.ShopListByTypeId;
import com.dalbenix.smartkeyphone.ui.mall.ShopHomeFragment;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.HttpUtils;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener,
        LoadingDataView.OnRefreshDataListener, MyCollectContract.MyCollectViewListener{

    @Bind(R.id.title_bar) AppTitleBar titleBar;
    @Bind(R.id.rv_my_collect) ContextMenuRecyclerView rvMyCollect;
    @Bind(R.id.pr_layout) PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data) LoadingDataView flLoadingData;

    private CollectAdapter adapter;
    /**
     * Wraps the adapter with a load-more footer. It stays null until the first non-empty result
     * reaches showCollectList.
     */
    private LoadMoreAdapter wrapperAdapter=null;
    /**
     * The same list object is handed to the adapter, so it is always changed in place
     * (clear/addAll) and never reassigned.
     */
    private List<MyCollectList> collectList = new ArrayList<>();
    /**
     * Paging cursor sent with each request. "0" is used for the first page, and later it holds the
     * autoId of the last item shown.
     */
    private String lastAutoId="0";
    /**
     * True only while a load-more request is pending. It makes the next result be appended instead
     * of replacing the list.
     */
    private boolean isLoadMore = false;

    /**
     * Sets up the list only on the first non-empty result. Later calls just notify the wrapper,
     * since the adapter already reads the shared list.
     */
    private void showCollectList(List<MyCollectList> collectList) {
        if(null == adapter) {
            adapter = new CollectAdapter(context, collectList, R.layout.recycler_item_my_collect_list_item_view);

            setLinearLayout(rvMyCollect, LinearLayoutManager.VERTICAL);
            rvMyCollect.addItemDecoration(new DividerItemDecoration(activity, 0,
                    1, activity.getResources().getColor(R.color.divider_list)));
            wrapperAdapter = createLoadMoreView(adapter,rvMyCollect);
            rvMyCollect.setAdapter(wrapperAdapter);
            adapter.setOnItemClickListener(this);
        } else {
            wrapperAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onReload() {
        super.onReload();
        isLoadMore=false;
        lastAutoId="0";
        ((MyCollectPresenter) presenter).loadCollectList(UserDataManager.getCurrentUserId(),10,lastAutoId);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        isLoadMore=true;
        // Relies on collectList holding at least one item, and takes its last item's autoId as the
        // cursor for the next page.
        lastAutoId=collectList.get(collectList.size()-1).getAutoId();
        ((MyCollectPresenter) presenter).loadCollectList(UserDataManager.getCurrentUserId(),10,lastAutoId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collect;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu position picks the entry, and its shop id is sent with "1" to collectItem. The
        // method returns true for every item id.
        switch (item.getItemId()) {
            case R.id.remove_collect:
                loadingDialog.show("取消收藏...");
                ContextMenuRecyclerView.RecyclerContextMenuInfo menuInfo = (ContextMenuRecyclerView.RecyclerContextMenuInfo) item.getMenuInfo();
                String uid = UserDataManager.getCurrentUserId();
                MyCollectList item1 = adapter.getItem(menuInfo.position);
                ((MyCollectPresenter) presenter).collectItem(uid, item1.getShopId(), "1");
                break;
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, R.id.remove_collect, 0, "取消收藏");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onNetworkFailure() {
        // Ends the dialog, the pull spinner and the footer state. The full-screen network error
        // appears only when nothing is listed.
        loadingDialog.dismiss();
        prLayout.stopRefresh();
        showLoadFailed(wrapperAdapter);
        if(CommonUtils.isListEmpty(collectList)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        ActivityHelper.showNetworkError((Context) activity);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
        prLayout.stopRefresh();
        showLoadFailed(wrapperAdapter);
        if(CommonUtils.isListEmpty(collectList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void onRefreshData() {
        // Retries with the current cursor instead of resetting it, so this reloads the first page
        // only while lastAutoId is still "0".
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        String uid = UserDataManager.getCurrentUserId();
        ((MyCollectPresenter) presenter).loadCollectList(uid,10,lastAutoId);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The initial request asks for 10 items starting at cursor "0".
        String uid = UserDataManager.getCurrentUserId();
        ((MyCollectPresenter) presenter).loadCollectList(uid,10,lastAutoId);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createCollectPresenter();
    }

    @Override
    public void onCancelCollectSuccess() {
        loadingDialog.dismiss();
        ToastUtil.showSuccess(context, "已取消收藏!");
        prLayout.autoRefresh();
    }

    @Override
    public void onCancelCollectFailure() {
        loadingDialog.dismiss();
        ToastUtil.showFailure(context,"取消收藏失败，请重试!");
    }

    protected MyCollectPresenter createCollectPresenter() {
        return new MyCollectPresenter(context, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(view -> onBackClick(view));

        flLoadingData.setEmptyDataTitle(getString(R.string.my_collect_empty_content));
        flLoadingData.setEmptyDataImage(R.drawable.ic_my_collect_empty_data);
        flLoadingData.setOnRefreshDataListener(this);

        // Needed so a long press on the list calls onCreateContextMenu and then
        // onContextItemSelected.
        this.registerForContextMenu(rvMyCollect);

        // Pull-to-refresh goes through onReload, which resets the cursor and the load-more flag.
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                MyCollectFragment.this.onReload();
            }
        });
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void onItemClick(View view, int position) {

        MyCollectList item = adapter.getItem(position);

        if (null != item) {

            Bundle bundle = new Bundle();
            // Category "0" opens the detail URL with the current user id appended as shopUid.
            // Other categories are turned into ShopListByTypeId by a Gson JSON round trip, so only
            // fields whose JSON names match carry over.
            if ("0".equals(item.getShopCategory())) {

                ArrayMap<String, String> params = new ArrayMap<>();
                params.put("shopUid", UserDataManager.getCurrentUserId());
                bundle.putString("url", HttpUtils.appendParams(item.getDetailsUrl(), params));

                start(WebViewFragment.newInstance(bundle), 2);
            } else {
                try {
                    Gson gson = JsonUtil.getGson();
                    ShopListByTypeId shopListByTypeId = gson.fromJson(gson.toJson(item), ShopListByTypeId.class);

                    bundle.putParcelable("AreaServiceItem", shopListByTypeId);
                    start(ShopHomeFragment.newInstance(bundle));
                } catch (Exception e) {
                    // If the conversion fails, the error is only printed and no page is opened.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onGetCollectListFailure(String error) {
        // Same handling as onServerFailure, except that no loading dialog is dismissed.
        LogUtil2.d("获取收藏列表失败>>>>" + error);
        prLayout.stopRefresh();
        showLoadFailed(wrapperAdapter);
        if(CommonUtils.isListEmpty(collectList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void onGetCollectListSuccess(List<MyCollectList> mycollectList) {
        prLayout.stopRefresh();
        if (CommonUtils.isListNotEmpty(mycollectList)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            // Trace: the first page returns 10 items, so the list is cleared and filled with 10. A
            // load-more then returns 3, which are appended for 13 in total.
            if(isLoadMore) {
                collectList.addAll(mycollectList);
            }else{
                collectList.clear();
                collectList.addAll(mycollectList);
                // On the first load wrapperAdapter is still null at this call, because
                // showCollectList creates it on the line below.
                showLoading(wrapperAdapter);
            }

            showCollectList(collectList);
        } else {
            if(isLoadMore){
                // An empty load-more result only changes the footer. The items already listed
                // stay.
                showEmpty(wrapperAdapter);
            }else{
                collectList.clear();
                // The wrapper is null when the very first result was empty, because
                // showCollectList has not run yet.
                if (null != wrapperAdapter) {
                    wrapperAdapter.notifyDataSetChanged();
                }
                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            }

        }
    }
}
