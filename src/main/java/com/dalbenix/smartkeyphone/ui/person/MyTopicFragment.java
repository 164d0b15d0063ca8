/*
 * Shows the current user's topics as a paged list, loaded through NeighborTopicPresenter. initData
 * reads the user id and requests the first page. A pull refresh resets the cursor to 0 and
 * requests again. onLoadMore uses the autoId of the last held topic as the cursor. Results come
 * back through showTopics, which either appends to or replaces the single shared topics list, then
 * calls bindTopicList. bindTopicList builds the adapters once and after that only notifies them.
 * Failure callbacks keep any items already shown and switch the whole screen to an error state
 * only when nothing is held.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.images.preview.ImagePreviewBuilder;
import com.renvafen.images.preview.impl.DefaultViewInfo;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.MyTopicAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.PostBoard;
import com.dalbenix.smartkeyphone.bean.TopicByUser;
import com.dalbenix.smartkeyphone.bean.TopicComment;
import com.dalbenix.smartkeyphone.bean.TopicLiked;
import com.dalbenix.smartkeyphone.ui.neighbor.ActionDetailFragment;
import com.dalbenix.smartkeyphone.ui.neighbor.NeighborTopicContract;
import com.dalbenix.smartkeyphone.ui.neighbor.NeighborTopicPresenter;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的帖子列表界面
 */

public class MyTopicFragment extends MVPBaseFragment
        implements NeighborTopicContract.NeighborTopicView,
        ListAdapter2.OnItemClickListener, LoadingDataView.OnRefreshDataListener {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.rv_my_topic)
    RecyclerView rvMyTopic;

    /**
     * Paging cursor passed to every loadTopics call. It is 0 for the first load and after a pull
     * refresh, and it becomes the autoId of the last held topic when loading more.
     */
    private int lastAutoId;
    private MyTopicAdapter adapter;
    private LoadMoreAdapter wrapperAdapter;
    private String userId;
    /**
     * bindTopicList hands this list to the adapter only on the first bind and afterwards only
     * notifies, so every update is made in place on this same list.
     */
    private List<TopicByUser> topics = new ArrayList<>();
    /**
     * Decides whether showTopics appends or replaces, and which empty state it shows. onLoadMore
     * sets it; only a pull refresh clears it again.
     */
    private boolean isLoadingMore = false;

    //绑定数据
    private void bindTopicList(List<TopicByUser> topics) {
        // A null adapter means this is the first non-empty result. The inner adapter is wrapped in
        // a LoadMoreAdapter footer wrapper, and both the RecyclerView and the inner adapter are
        // given that wrapper.
        if (adapter == null) {
            adapter = new MyTopicAdapter(context, topics,
                    R.layout.list_item_my_topic_view, (NeighborTopicPresenter) presenter);
            setLinearLayout(rvMyTopic, LinearLayout.VERTICAL);
            wrapperAdapter = createLoadMoreView(adapter, rvMyTopic);
            adapter.setAdapter(wrapperAdapter);
            rvMyTopic.setAdapter(wrapperAdapter);
            adapter.setOnItemClickListener(this);
        } else {
            // Later results have already changed the shared list in place, so the wrapper is only
            // told to redraw.
            wrapperAdapter.notifyDataChanged();
        }
    }

    //加载更多的操作
    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        isLoadingMore = true;
        // Needs at least one topic in the list: with a list of size 0 this index would be -1.
        lastAutoId = topics.get(topics.size() - 1).getAutoId();
        LogUtil2.d("加载更多： " + lastAutoId);
        ((NeighborTopicPresenter) presenter).loadTopics(userId, "5",
                lastAutoId, "1", null, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_topic;
    }

    @Override
    public void showTopics(List<TopicByUser> topicInfos, boolean hasNext) {
        // The field is null once onDestroyView has unbound the views, so results that arrive after
        // the view is gone are ignored.
        if (flLoadingData != null) {
            prLayout.stopRefresh();
            if (CommonUtils.isListNotEmpty(topicInfos)) {
                flLoadingData.setState(LoadingDataView.STATE_CONTENT);
                LogUtil2.d("帖子列表大小: " + topicInfos.size());
                if (isLoadingMore) {  //是否是加载更多，如果是，添加到原列表
                    topics.addAll(topicInfos);
                } else {           //否则重新设置，和添加View尾部
                    // A first page or a refresh replaces the held topics instead of appending, so
                    // a pull refresh does not duplicate items.
                    topics.clear();
                    topics.addAll(topicInfos);
                    showLoading(wrapperAdapter);
                }
                bindTopicList(topics);
            } else {
                // An empty page while loading more only changes the list footer. An empty first
                // page or refresh switches the whole loading view to its empty state.
                if (isLoadingMore) {
                    showEmpty(wrapperAdapter);
                } else {
                    flLoadingData.setState(LoadingDataView.STATE_EMPTY);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which the null checks in the presenter callbacks
        // depend on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onNetworkFailure() {
        if (flLoadingData != null) {
            prLayout.stopRefresh();
            showEmpty(wrapperAdapter);
            // The network error screen appears only when there is nothing to show; otherwise
            // existing items stay and only the footer changes.
            if (CommonUtils.isListEmpty(topics)) {
                flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
            }
            ActivityHelper.showNetworkError(context);
        }
    }

    @Override
    public void onServerFailure() {
        if (flLoadingData != null) {
            prLayout.stopRefresh();
            showEmpty(wrapperAdapter);
            if (CommonUtils.isListEmpty(topics)) {
                flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
            }
        }
    }

    @Override
    public void onRefreshData() {
        // Retry from the loading view. Both branches send the same request with the current
        // cursor, so a retry repeats the last request made.
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        if (isLoadingMore) {    //加载更多
            ((NeighborTopicPresenter) presenter).loadTopics(userId, "5",
                    lastAutoId, "1", null, null);
        } else {           //加载更新
            ((NeighborTopicPresenter) presenter).loadTopics(userId, "5",
                    lastAutoId, "1", null, null);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Every later load reads this id, so it must be set before any refresh or load more.
        userId = UserDataManager.getCurrentUserId();
        ((NeighborTopicPresenter) presenter).loadTopics(userId, "5",
                lastAutoId, "1", null, null);
    }

    @Override
    public void showErrorMessage(String message) {
        activity.hideLoading();
        // A null message falls back to a generic text about a failed delete.
        ToastUtil.showToast(context, message == null ? "删除失败，请稍后再试!" : message);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The casts to NeighborTopicPresenter throughout this class rely on newPresenter returning
        // that type.
        return newPresenter();
    }

    @Override
    public void showPostBoard(PostBoard postBoard) {

    }

    @Override
    public void showPostBoards(List<PostBoard> postBoardList) {

    }

    @Override
    public void showTopicUser(String userId, TopicByUser topicInfo) {

    }

    @Override
    public void showCommentAdded(TopicComment comment, String topicId, String logoUrl, TopicByUser topic) {

    }

    @Override
    public void showCommentError(String message) {

    }

    @Override
    public void showLikeSucceeded(TopicLiked like) {

    }

    @Override
    public void onLikeFailed() {

    }

    @Override
    public void onPostBoardFailed() {

    }

    @Override
    public void onDeleteSucceeded() {
        activity.hideLoading();
        // Reports a successful delete and hides the activity's loading indicator; the list itself
        // is not reloaded here.
        ToastUtil.showToast(context, "删除帖子成功!");
    }

    protected NeighborTopicPresenter newPresenter() {
        return new NeighborTopicPresenter(context, this);
    }

    @Override
    public void onBoardIndexSelected(int indexBoard) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(MyTopicClickListener.create(this));
        flLoadingData.setEmptyDataTitle("还没有帖子哦!");
        flLoadingData.setOnRefreshDataListener(this);
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // A pull refresh clears isLoadingMore so showTopics replaces the list, and sets
                // the cursor to 0 so the first page is fetched.
                isLoadingMore = false;
                lastAutoId = 0;
                ((NeighborTopicPresenter) presenter).loadTopics(userId, "5",
                        lastAutoId, "1", null, null);
            }
        });
    }

    void onBackClicked(View v) {
        pop();
    }

    @Override
    public void onItemClick(View v, int position) {
        LogUtil2.d("点击了： " + position);
        TopicByUser topic = adapter.getItem(position);
        // Topics without an action URL have no detail page, so a click on them does nothing.
        if (topic == null || topic.getActionURl() == null) {
            return;
        }
        Bundle args = new Bundle();
        // The first image of the topic, if there is one, is passed as the detail photo; otherwise
        // the argument is null.
        String iconUrl = CommonUtils.isListNotEmpty(topic.getImgeUrlList()) ?
                topic.getImgeUrlList().get(0) : null;
        args.putString("PhotoUrl", iconUrl);
        args.putString("url", topic.getActionURl());
        args.putString("title", topic.getPostName());
        start(ActionDetailFragment.newInstance(args));
    }

    @Override
    public void showListError(String message) {
        LogUtil2.e("获取我的帖子失败............" + message);
        // Handled the same way as a server failure: the footer is reset, and the error state is
        // shown only when the list is empty.
        if (flLoadingData != null) {
            prLayout.stopRefresh();
            showEmpty(wrapperAdapter);
            if (CommonUtils.isListEmpty(topics)) {
                flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
            }
        }
    }

    @Override
    public void showImagePreview(List<DefaultViewInfo> mInfoList, int position) {
        ImagePreviewBuilder.with(activity)
                .setImageList(mInfoList)
                .setIndex(position)
                .show();
    }
}
