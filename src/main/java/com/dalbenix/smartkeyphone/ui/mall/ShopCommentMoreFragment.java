/*
 * Shows a paged list of comments for one goods item, with pull-to-refresh and load-more. initView
 * reads the goods id from the arguments; initData asks CommentListPresenter for ten comments after
 * auto id "0", and each further page asks for ten after the last loaded comment's auto id.
 * showComments merges each page into the comments list, using the loadingMore flag to tell a
 * refresh from an append, and setComments builds the adapter once from that list. Errors finish
 * the refresh and switch to a full-screen error only while no comments are loaded.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.ShopGoodsCommentAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.ShopGoodsComment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多评论Fragment
 */
public class ShopCommentMoreFragment extends MVPBaseFragment implements LoadingDataView.OnRefreshDataListener, CommentContract.CommentView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_shop_comment_more)
    RecyclerView rvShopCommentMore;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    private String goodsId = null;
    private ShopGoodsCommentAdapter commentAdapter = null;
    private LoadMoreAdapter headerAdapter = null;
    /**
     * Paging cursor: "0" asks for the first page; otherwise it holds the auto id of the last
     * comment loaded.
     */
    private String lastAutoId = "0";
    /**
     * True while the pending request is for a next page, so showComments appends instead of
     * replacing.
     */
    private boolean loadingMore = false;
    /**
     * Holds every page loaded since the last refresh; the adapter is built from this list.
     */
    private List<ShopGoodsComment> comments = new ArrayList<>();

    /**
     * The first call creates the adapter, vertical layout, divider and load-more wrapper; every
     * later call only notifies the wrapper.
     */
    private void setComments(List<ShopGoodsComment> commentList) {
        if (commentAdapter == null) {
            commentAdapter = new ShopGoodsCommentAdapter(context, commentList, R.layout.recycler_item_goods_all_comment_mark_list_view);
            setLinearLayout(rvShopCommentMore, 1);
            rvShopCommentMore.addItemDecoration(new DividerItemDecoration(context, 0, 1, getResources().getColor(R.color.divider_list)));
            headerAdapter = createLoadMoreView(commentAdapter, rvShopCommentMore);
            rvShopCommentMore.setAdapter(headerAdapter);
        } else {
            headerAdapter.notifyDataSetChanged();
        }
    }

    public static ShopCommentMoreFragment newInstance(Bundle data) {
        ShopCommentMoreFragment shopCommentMoreFragment = new ShopCommentMoreFragment();
        shopCommentMoreFragment.setArguments(data);
        return shopCommentMoreFragment;
    }

    @Override
    protected void onReload() {
        super.onReload();
        // Resetting the flag and cursor makes the response replace the current list.
        loadingMore = false;
        lastAutoId = "0";
        ((CommentListPresenter) presenter).loadComments(goodsId, 10, lastAutoId);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadingMore = true;
        // The next page starts after the last loaded comment, so at least one comment must already
        // be loaded.
        lastAutoId = comments.get(comments.size() - 1).getAutoId();
        ((CommentListPresenter) presenter).loadComments(goodsId, 10, lastAutoId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_comment_more;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onNetworkFailure() {
        prLayout.finishRefresh();
        showEmpty(headerAdapter);
        // The full-screen error appears only when nothing is loaded; comments already on screen
        // stay, and only the load-more wrapper is set to empty.
        if (CommonUtils.isListEmpty(comments)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        prLayout.finishRefresh();
        showEmpty(headerAdapter);
        if (CommonUtils.isListEmpty(comments)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void onRefreshData() {
        // A retry from the error view reuses the current lastAutoId rather than resetting it to
        // "0".
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        ((CommentListPresenter) presenter).loadComments(goodsId, 10, lastAutoId);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ((CommentListPresenter) presenter).loadComments(goodsId, 10, lastAutoId);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CommentListPresenter newPresenter() {
        return new CommentListPresenter(context, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 设置标题栏颜色
        setTitleBarColor(R.color.title_bar_color);
        // 设置返回按钮的点击事件
        titleBar.setLeftLayoutClickListener(CommentMoreClickListener.create(this));
        // 获取传递过来的参数
        goodsId = getArguments().getString("goodsId");
        // 数据加载控件的提示
        flLoadingData.setEmptyDataTitle("暂无评论...");
        flLoadingData.setOnRefreshDataListener(this);
        // 下拉刷新控件的监听
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // Pull-to-refresh takes the same path as a reload, which restarts paging from the
                // first page.
                ShopCommentMoreFragment.this.onReload();
            }
        });
    }

    /**
     * 点击返回按钮
     *
     * @param view 返回按钮对应的view
     */
    void onBackClicked(View view) {
        pop();
    }

    @Override
    public void showError(String errorMsg) {
        prLayout.finishRefresh();
        showEmpty(headerAdapter);
        if (CommonUtils.isListEmpty(comments)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void showComments(List<ShopGoodsComment> commentList) {
        prLayout.finishRefresh();
        // A non-empty first page replaces the list. A non-empty later page appends. An empty later
        // page ends paging through the footer. An empty first page shows the empty state.
        if (CommonUtils.isListNotEmpty(commentList)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            if (loadingMore) {
                comments.addAll(commentList);
            } else {
                comments.clear();
                comments.addAll(commentList);
                // After a fresh first page, showLoading puts the load-more wrapper back into its
                // loading state, undoing any showEmpty left by an earlier end of list or error.
                showLoading(headerAdapter);
            }
            setComments(comments);
        } else {
            if (loadingMore) {
                showEmpty(headerAdapter);
            } else {
                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            }
        }
    }
}
