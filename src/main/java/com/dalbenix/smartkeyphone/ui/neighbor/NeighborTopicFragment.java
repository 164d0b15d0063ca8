/*
 * Shows the topic feed for one community, with pull-to-refresh, paging, a comment popup and a
 * board picker that leads to publishing. onLazyInitView asks the presenter for boards.
 * showPostBoards stores them and requests the first page, and showTopics merges each page into
 * topicList and rebinds the adapter. The failure callbacks stop the refresh and choose a
 * LoadingDataView state. Paging uses lastTopicId, the auto id of the last loaded topic, as a
 * cursor, while loadingMore decides whether a result replaces or extends the list. EventBus
 * delivers community changes and refresh requests, so registration in initView is paired with
 * unregistration in onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.headerfooter.HeaderAdapter;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.fragmentation.anim.DefaultNoAnimator;
import com.renvafen.fragmentation.anim.FragmentAnimator;
import com.renvafen.images.preview.ImagePreviewBuilder;
import com.renvafen.images.preview.impl.DefaultViewInfo;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.StatusBarUtil;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.DividerLine;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.BoardAdapter;
import com.dalbenix.smartkeyphone.adapter.NeighborTopicAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.PostBoard;
import com.dalbenix.smartkeyphone.bean.TopicByUser;
import com.dalbenix.smartkeyphone.bean.TopicComment;
import com.dalbenix.smartkeyphone.bean.TopicLiked;
import com.dalbenix.smartkeyphone.bean.event.CommunityChangeEvent;
import com.dalbenix.smartkeyphone.bean.event.StartBrotherEvent;
import com.dalbenix.smartkeyphone.ui.community.SwitchCommunityFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.DateUtil;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 邻里话题
 */
public class NeighborTopicFragment extends MVPBaseFragment implements
        ListAdapter2.OnItemClickListener, LoadingDataView.OnRefreshDataListener, NeighborTopicContract.NeighborTopicView {

    /**
     * These three date views are looked up once, when the board popup is first built, and their
     * text is rewritten on every showBoardPopup call.
     */
    private TextView dayText; // Pop..日期
    private TextView weekText; // Pop..周几
    private TextView dateText; // Pop..年月
    @Bind(R.id.rv_neighbor_topic)
    RecyclerView rvNeighborTopic;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    @Bind(R.id.iv_neighbor_issued)
    ImageView ivNeighborIssued;
    @Bind(R.id.iv_back_top)
    ImageView ivBackTop;
    @Bind(R.id.tv_update_content)
    TextView tvUpdateContent;

    /**
     * Built lazily by setupAdapter, so null means the list has not been bound yet. onDestroyView
     * resets it to null, and the next view then gets a fresh adapter chain.
     */
    private NeighborTopicAdapter topicAdapter; // 邻里话题适配器
    private String communityId; // 小区id;
    /**
     * Set true only by onLoadMore and reset to false by every first-page request. showTopics
     * appends results when it is true and replaces the list when it is false.
     */
    private boolean loadingMore = false; // 是否为加载更多
    private LoadMoreAdapter headerAdapter;
    /**
     * The adapter is built around this exact list instance, so reloads clear and refill it in
     * place instead of assigning a new list.
     */
    private List<TopicByUser> topicList = new ArrayList<>();
    private List<PostBoard> boardList = new ArrayList<>();
    /**
     * Null until a non-"all" default board arrives; showPostBoard maps the "all" id back to null.
     */
    private String boardId = null; // 帖子板块id;
    private PopupWindow commentPopup; // 添加评论的pop;
    private PopupWindow boardPopup; // 切换板块的pop;
    private EditText commentEdit; // 评论输入框
    /**
     * Set by showTopicUser just before the comment popup opens; submitComment reads it when the
     * comment is posted.
     */
    private TopicByUser commentTopic;
    /**
     * Last state reported to onScrollStateChanged; onScrolled reads it to tell a user scroll from
     * a layout pass.
     */
    private int scrollState; // 滑动状态
    private EaseUser currentUser; // 当前用户
    private ScrollListener scrollListener; // RecyclerView滑动事件Listener
    /**
     * 0 asks for the first page; otherwise it holds the auto id of the last topic loaded, which is
     * sent as the paging cursor.
     */
    private int lastTopicId = 0; // 最后一个话题条目编号
    /**
     * Stays -1 until a manual reload runs with topics already shown. It is then compared with the
     * newest id of the reload result to count new posts.
     */
    private int lastAutoId = -1; // 上次话题最大自增id

    /**
     * 创建Fragment;
     *
     * @param args 参数
     * @return NeighborTopicFragment实例
     */
    public static NeighborTopicFragment newInstance(Bundle args) {
        // The bundle must hold "communityId", which initView reads.
        NeighborTopicFragment listFragment = new NeighborTopicFragment();
        listFragment.setArguments(args);
        return listFragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is always a NeighborTopicPresenter, and the casts throughout this class
        // depend on that.
        return createTopicPresenter();
    }

    // 隐藏更新提示的动画
    final void animateHideUpdateTip() {
        // Slides the loading view up by the tip's measured height over 800 ms. At the end,
        // setY(getY() + h) cancels the −h translation: with h = 40, translationY ends at −40,
        // getY() is top − 40, and setY moves it back to top, so translationY is 0 again.
        final int updateHeight = tvUpdateContent.getMeasuredHeight();
        // 上拉动画
        ObjectAnimator animUp2 = ObjectAnimator.ofFloat(flLoadingData, "translationY", 0, -updateHeight);
        animUp2.setDuration(800);
        animUp2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束后初始Y 坐标
                flLoadingData.setY(flLoadingData.getY() + updateHeight);
                // Hiding the tip with GONE removes it from layout, so the content takes its place
                // without a leftover offset.
                tvUpdateContent.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animUp2.start();
    }

    /**
     * 显示添加评论的pop
     */
    private void showCommentPopup() {
        // The popup is built once and then reused. commentEdit is assigned only here, so it is
        // valid only after the first call.
        if (commentPopup == null) {
            View view = ActivityHelper.inflate(context, R.layout.pop_neighbor_topic_comment_view);
            ScreenAdapter.scaleView(view);
            // −1 is MATCH_PARENT for both width and height. Focusable true lets the EditText take
            // keyboard input inside the popup.
            commentPopup = new PopupWindow(view, -1, -1, true);
            // A non-null background lets the PopupWindow handle outside touches and the back key
            // on older Android versions.
            commentPopup.setBackgroundDrawable(new BitmapDrawable());
            commentPopup.setAnimationStyle(R.style.topic_comment_pop_style);
            // Returning false leaves touches to the normal view handling.
            view.setOnTouchListener((v, event) -> false);
            // Every dismissal schedules the delayed keyboard hiding in scheduleScrollCheck.
            commentPopup.setOnDismissListener(this::scheduleScrollCheck);
            // From KitKat on, the header divider is given the status bar height, so the popup's
            // own content starts below the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                DividerLine dividerLine = ButterKnife.findById(view, R.id.dl_header_view);
                dividerLine.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(context);
            }
            commentEdit = ButterKnife.findById(view, R.id.et_topic_comment);
            ButterKnife.findById(view, R.id.tv_comment_cancel)
                    .setOnClickListener(this::dismissCommentPopup);
            ButterKnife.findById(view, R.id.tv_comment_submit)
                    .setOnClickListener(this::submitComment);
        }
        // 清空之前的内容和自动弹出输入法
        commentEdit.getText().clear();
        // Each call clears earlier text, shows the popup at the top of rootView and opens the
        // keyboard on the edit field.
        commentPopup.showAtLocation(rootView, Gravity.TOP, 0, 0);
        showSoftInput(commentEdit);
    }

    /**
     * 刷新当前的帖子列表数据
     */
    private void reloadTopics() {
        // Returns silently until the presenter, bound views and user all exist, for example when a
        // community change arrives before onLazyInitView has set currentUser.
        if (presenter == null || flLoadingData == null || currentUser == null) {
            return;
        }
        // 当前页索引为0 准备重新加载数据
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        // Emptying and rebinding the list before the request means topics from the previous
        // community are not shown while it runs.
        topicList.clear();
        setupAdapter(topicList);
        loadingMore = false;
        // The cursor goes back to 0, so the request below asks for the first page of the new
        // community.
        lastTopicId = 0;
        ((NeighborTopicPresenter) presenter).loadTopics(currentUser.getTUserId(), "10", lastTopicId, null,
                communityId, boardId);
    }

    @OnClick({R.id.iv_neighbor_issued, R.id.iv_back_top})
    public void onClick(View view) {
        // Both bound icons reach this method through the binder and are told apart by id.
        switch (view.getId()) {
            case R.id.iv_neighbor_issued: // 点击了发布
                LogUtil2.d("点击了发布........");
                // With no communities, the user is offered SwitchCommunityFragment with
                // allowUpdateCommunity set, and the method returns without showing the board
                // picker.
                if (!CommonUtils.isListNotEmpty(UserDataManager.getCurrentUserCommunities())) {
                    new AlertDialogBuilder(activity)
                            .builder()
                            .setTitle("提示")
                            .setMessage("您还没有完善小区信息哦，去完善?")
                            .setPositiveButton(getString(R.string.confirm), v -> {
                                Bundle args = new Bundle();
                                args.putBoolean("allowUpdateCommunity", true);
                                EventBus.getDefault().post(
                                        new StartBrotherEvent(SwitchCommunityFragment.newInstance(args)));
                            })
                            .show();
                    return;
                }
                // The board picker opens only after boards have loaded; before that the click does
                // nothing.
                if (CommonUtils.isListNotEmpty(boardList)) {
                    showBoardPopup(view, boardList);
                }
                break;
            case R.id.iv_back_top: // 返回顶部
                // scrollToPosition jumps straight to the header with no smooth scroll.
                rvNeighborTopic.scrollToPosition(0);
                break;
        }

    }

    /**
     * 接收到切换小区id消息广播
     */
    @Subscribe
    public void onCommunityChangeEvent(CommunityChangeEvent event) {
        // Reloads only when the id differs by StringUtil.isEqual, so repeated events for the same
        // community do not restart loading.
        String newId = event.communityId;
        if (!StringUtil.isEqual(newId, communityId)) {
            communityId = newId;
            reloadTopics();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_neighbor_topic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView; EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
        // Requires arguments with "communityId", as set up through newInstance.
        communityId = getArguments().getString("communityId");
        flLoadingData.setEmptyDataTitle("还没有帖子哦!");
        flLoadingData.setOnRefreshDataListener(this);
        scrollListener = new ScrollListener();
        rvNeighborTopic.addOnScrollListener(scrollListener);
        // A pull gesture runs onReload, which requests the first page again.
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                onReload();
            }
        });
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // currentUser is first set here. Every loadTopics call uses currentUser.getTUserId(), so
        // loading starts only after this point, with the board request that leads on to
        // showPostBoards.
        currentUser = UserDataManager.getCurrentUser();
        ((NeighborTopicPresenter) presenter).loadPostBoards();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The scroll listener is removed before the views are unbound.
        if (rvNeighborTopic != null && scrollListener != null) {
            rvNeighborTopic.removeOnScrollListener(scrollListener);
        }
        // After this call the bound view fields are null.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // The lists and adapters are released together with the view.
        boardList = new ArrayList<>();
        topicList = new ArrayList<>();
        // Null adapters make the next setupAdapter call build a new chain for the new
        // RecyclerView, around the new topicList.
        topicAdapter = null;
        headerAdapter = null;
    }

    @Override
    protected void onReload() {
        // Resets paging and requests the first page. lastAutoId is read after the request is sent
        // but before its result arrives, so it holds the newest id shown before the refresh. For
        // example, 120 shown and 123 returned gives a tip counting 3.
        super.onReload();
        loadingMore = false;
        lastTopicId = 0;
        ((NeighborTopicPresenter) presenter).loadTopics(currentUser.getTUserId(), "10", lastTopicId, null,
                communityId, boardId);
        if (ListUtil.isNotEmpty(topicList)) {
            lastAutoId = topicList.get(0).getAutoId();
        }
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadingMore = true;
        // Requires a non-empty topicList. The cursor becomes the auto id of the last loaded topic,
        // so the next page continues after it.
        lastTopicId = topicList.get(topicList.size() - 1).getAutoId();
        LogUtil2.d("加载更多>>>>帖子编号： " + lastTopicId);
        ((NeighborTopicPresenter) presenter).loadTopics(currentUser.getTUserId(), "10", lastTopicId, null,
                communityId, boardId);
    }

    @Override
    public void onRefreshData() {
        // A retry from the loading view keeps lastTopicId and loadingMore unchanged, so it repeats
        // the request that failed. With no boards yet, it reloads the boards instead.
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        // 已有板块则重新加载帖子，否则重新加载话题板块
        if (CommonUtils.isListNotEmpty(boardList)) {
            ((NeighborTopicPresenter) presenter).loadTopics(currentUser.getTUserId(), "10", lastTopicId, null,
                    communityId, boardId);
        } else {
            ((NeighborTopicPresenter) presenter).loadPostBoards();
        }
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        // Switches off the fragment transition animation.
        return new DefaultNoAnimator();
    }

    /**
     * ScrollListener 滑动事件
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Callback method to be invoked when RecyclerView's scroll state changes.
         *
         * @param recyclerView The RecyclerView whose scroll state has changed.
         * @param newState     The updated scroll state. One of {@link RecyclerView#SCROLL_STATE_IDLE},
         *                     {@link RecyclerView#SCROLL_STATE_DRAGGING} or {@link RecyclerView#SCROLL_STATE_SETTLING}.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Saved for onScrolled, which needs to know whether a scroll is in progress.
            scrollState = newState;
            // The publish icon shows only while the list is idle, and the keyboard is hidden when
            // scrolling stops.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                ivNeighborIssued.setVisibility(View.VISIBLE);
                hideSoftInput();
            } else {
                ivNeighborIssued.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Callback method to be invoked when the RecyclerView has been scrolled. This will be
         * called after the scroll has completed.
         * <p/>
         * This callback will also be called if visible item range changes after a layout
         * calculation. In that case, dx and dy will be 0.
         *
         * @param recyclerView The RecyclerView which scrolled.
         * @param dx           The amount of horizontal scroll.
         * @param dy           The amount of vertical scroll.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast expects a LinearLayoutManager or a subclass, which setupAdapter installs
            // through setLinearLayout.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstItem = 0;
            if (layoutManager != null) {
                firstItem = layoutManager.findFirstVisibleItemPosition();
            }
            // Back-to-top appears only during an active upward scroll (dy < 0) whose first visible
            // position, header included, is 15 or more. At position 20 while scrolling up it
            // shows; at 14, or on a downward scroll, it hides.
            if (dy < 0 && scrollState != RecyclerView.SCROLL_STATE_IDLE && firstItem >= 15) {
                ivBackTop.setVisibility(View.VISIBLE);
            } else {
                ivBackTop.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 帖子列表Adapter绑定
     */
    private void setupAdapter(List<TopicByUser> list) {
        // The first call builds the chain topicAdapter → HeaderAdapter with one header view →
        // load-more wrapper, and installs the outermost adapter. Later calls only notify that
        // adapter. The list passed here is kept only on the first call, so callers pass topicList
        // and change it in place.
        if (topicAdapter == null) {
            topicAdapter = new NeighborTopicAdapter(context, list, boardList, ((NeighborTopicPresenter) this.presenter),
                    currentUser.getTUserId(), R.layout.recycler_item_neighbor_topic);
            setLinearLayout(rvNeighborTopic, 1);
            rvNeighborTopic.addItemDecoration(new DividerItemDecoration(activity, 0,
                    1, activity.getResources().getColor(R.color.divider_list)));
            HeaderAdapter headerWrapper = new HeaderAdapter(context, topicAdapter);
            View view = ActivityHelper.inflate(context, R.layout.fragment_neighbor_action_page_header);
            // The header view goes to topicAdapter before it is added to the wrapper, so the inner
            // adapter can fill it.
            topicAdapter.bindLabelView(view);
            headerWrapper.addHeaderView(view);
            headerAdapter = createLoadMoreView(headerWrapper, rvNeighborTopic);
            // The inner adapter gets a reference to the outermost adapter.
            topicAdapter.setOuterAdapter(headerAdapter);
            rvNeighborTopic.setAdapter(headerAdapter);
            // Clicks reach onItemClick with positions from the wrapped adapter, which include
            // the header.
            topicAdapter.setOnItemClickListener(this);
        } else {
            // 更新全部
            headerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 调用添加评论
     *
     * @param view 提交按钮
     */
    void submitComment(View view) {
        // Text is trimmed, so whitespace-only input gets the toast and the popup stays open.
        String comment = commentEdit.getText().toString().trim();
        if (comment.isEmpty()) {
            ActivityHelper.showToast(context, "请输入评论内容!");
        } else {
            LogUtil2.d("输入的评论内容: " + comment);
            ((NeighborTopicPresenter) presenter)
                    .addComment(comment, currentUser.getTUserId(), commentTopic.getNewsId(), commentTopic);
            // The local preview is added right after the server request is sent, without waiting
            // for the result. A later failure only shows a toast through showCommentError.
            addComment(comment, commentTopic);
            commentPopup.dismiss();
        }
    }

    @Override
    public void showCommentError(String error) {
        // A null message is replaced with the default failure text.
        error = error == null ? "评论失败，请重试?" : error;
        ToastUtil.showFailure(context, error);
    }

    /**
     * 添加评论
     *
     * @param comment     评论内容
     * @param commentUser 被评论的帖子
     */
    private void addComment(String comment, TopicByUser commentUser) {
        // Updates the topic locally. The preview keeps at most three comments, but the count
        // always rises. A null or empty list becomes a new one-item list with the count set to 1.
        // With 3 previews and a count of 7, the previews stay the same and the count becomes 8.
        List<TopicByUser.PostCommentVos> PostCommentVos = commentUser.getPostCommentVos();
        TopicByUser.PostCommentVos postCommentVos = new TopicByUser.PostCommentVos();
        postCommentVos.setPostCommentContent(comment);
        postCommentVos.setPostCommentUserName(com.hyphenate.easeui.utils.EaseUserUtils.getDisplayName(currentUser));
        if (PostCommentVos == null || PostCommentVos.size() == 0) {
            List<TopicByUser.PostCommentVos> list = new ArrayList<>();
            list.add(postCommentVos);
            commentUser.setCommentNumber(list.size());
            commentUser.setPostCommentVos(list);
        } else {
            // 评论列表最多放3条，之后只增加评论数
            if (PostCommentVos.size() < 3) {
                PostCommentVos.add(postCommentVos);
                commentUser.setCommentNumber(commentUser.getCommentNumber() + 1);
            } else {
                commentUser.setCommentNumber(commentUser.getCommentNumber() + 1);
            }
        }
        // Rebinding makes the changed topic redraw.
        setupAdapter(topicList);
    }

    /**
     * 关闭添加评论的pop;
     *
     * @param view 取消按钮
     */
    void dismissCommentPopup(View view) {
        commentPopup.dismiss();
    }

    // 隐藏软键盘
    void hideSoftKeyboard() {
        LogUtil2.d("隐藏软键盘.....");
        // Called 200 ms after the comment popup closes, through scheduleScrollCheck.
        hideSoftInput();
    }

    /**
     * 按索引触发帖子点击
     *
     * @param idPostion 被点击条目的索引
     */
    @Override
    public void onBoardIndexSelected(int idPostion) {
        // The index goes straight to onItemClick, which subtracts 1 for the header. The
        // caller must pass an adapter position that counts the header.
        onItemClick(null, idPostion);
    }

    /**
     * 显示板块切换的PopWindow
     */
    private void showBoardPopup(View view, List<PostBoard> list) {
        // The popup and its BoardAdapter are built once, from the list given on the first call.
        // Every call dims the activity window to alpha 0.5, once in each branch, and
        // restoreWindowAlpha resets it when the popup is dismissed.
        if (boardPopup == null) {
            View popView = ActivityHelper.inflate(activity, R.layout.pop_neighbor_issued_switch_board_view);
            ScreenAdapter.scaleView(popView);
            boardPopup = new PopupWindow(popView, -1, -1, true);
            boardPopup.setBackgroundDrawable(new BitmapDrawable());
            boardPopup.setAnimationStyle(R.style.custom_pop_style);
            // These params are captured by the dismiss listener, and restoreWindowAlpha writes
            // them back.
            final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.5f;
            activity.getWindow().setAttributes(params);
            popView.setOnTouchListener((v, event) -> false);
            boardPopup.setOnDismissListener(() -> restoreWindowAlpha(params));
            ButterKnife.findById(popView, R.id.iv_pop_close)
                    .setOnClickListener(this::dismissBoardPopup);
            RecyclerView recyclerView = ButterKnife.findById(popView, R.id.rv_pop_board);
            // Boards are laid out in three columns.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            BoardAdapter boardAdapter = new BoardAdapter(activity, list, R.layout.recycler_item_topic_board_view);
            recyclerView.setAdapter(boardAdapter);
            // Each board tap goes to onBoardItemClick together with the adapter, so the tapped
            // board can be looked up.
            boardAdapter.setOnItemClickListener(
                    (itemView, position) -> onBoardItemClick(boardAdapter, itemView, position));
            // The date views are stored in fields because they are refreshed on every show below,
            // not only on the first build.
            dayText = ButterKnife.findById(popView, R.id.tv_pop_day);
            weekText = ButterKnife.findById(popView, R.id.tv_pop_week);
            dateText = ButterKnife.findById(popView, R.id.tv_pop_date);
        } else {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.5f;
            activity.getWindow().setAttributes(params);
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Days below 10 get a leading zero, so 5 becomes "05".
        dayText.setText(day < 10 ? "0" + String.valueOf(day) : String.valueOf(day));
        weekText.setText(DateUtil.getWeekdayName(new Date(), calendar));
        // The format string receives the month first and then the year.
        dateText.setText(String.format(getString(R.string.topic_issued_pop_time), month, year));
        boardPopup.showAtLocation(view, Gravity.TOP, 0, 0);
        // Recolors the parent's status view to match the popup. A null parent or a parent that is
        // not a BaseFragment throws, and the exception is printed and ignored while the popup
        // stays shown.
        try {
            View parentView = ((BaseFragment) getParentFragment()).statusView;
            if (parentView != null) {
                parentView.setBackgroundResource(R.color.pop_neighbor_issued_board_bg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭切换板块的pop;
     *
     * @param view 关闭按钮
     */
    void dismissBoardPopup(View view) {
        boardPopup.dismiss();
    }

    /**
     * 板块item点击
     *
     * @param adapter  板块适配器
     * @param view     板块
     * @param position 索引
     */
    void onBoardItemClick(BoardAdapter adapter, View view, int position) {
        // Dismissing first fires the dismiss listener, which restores the window alpha before the
        // publish screen is posted.
        boardPopup.dismiss();
        PostBoard board = adapter.getItem(position);
        // A null board closes the popup without opening anything.
        if (board != null) {
            Bundle args = new Bundle();
            args.putString("BoardId", board.getId());
            args.putString("communityId", communityId);
            EventBus.getDefault().post(new StartBrotherEvent(NeighborIssuedFragment.newInstance(args)));
        }
    }

    // 恢复窗口透明
    void restoreWindowAlpha(WindowManager.LayoutParams params) {
        // Undoes what showBoardPopup changed: window alpha, the dim flag and the parent's status
        // view color.
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        try {
            View parentView = ((BaseFragment) getParentFragment()).statusView;
            if (parentView != null) {
                parentView.setBackgroundResource(R.color.title_bar_color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 延时隐藏软键盘
    void scheduleScrollCheck() {
        // Hides the keyboard 200 ms later, posted on flLoadingData.
        flLoadingData.postDelayed(this::hideSoftKeyboard, 200);
    }

    @Override
    public void onItemClick(View view, int position) {
        LogUtil2.d("点击了帖子 : " + position);
        // Positions include the header at 0, so 1 maps to the first topic. Only topics with an
        // action URL open the detail screen, with the first image as cover or null when there are
        // none.
        TopicByUser topic = topicAdapter.getItem(position - 1);
        if (topic != null && topic.getActionURl() != null) {
            Bundle args = new Bundle();
            // 封面用第一张;
            String photoUrl = CommonUtils.isListNotEmpty(topic.getImgeUrlList()) ? topic.getImgeUrlList().get(0) : null;
            args.putString("PhotoUrl", photoUrl);
            args.putString("url", topic.getActionURl());
            args.putString("title", topic.getPostName());
            EventBus.getDefault().post(new StartBrotherEvent(ActionDetailFragment.newInstance(args)));
        }
    }

    protected NeighborTopicPresenter createTopicPresenter() {
        // The presenter reports back to this fragment through the view interface.
        return new NeighborTopicPresenter(context, this);
    }

    @Override
    public void showListError(String error) {
        // Stops the refresh and marks the footer. The full-screen error appears only when no
        // topics are shown, so existing content stays visible after a failed load.
        LogUtil2.e("获取帖子列表失败>>>>>>" + error);
        // 停止刷新动画
        prLayout.stopRefresh();
        showEmpty(headerAdapter);
        if (CommonUtils.isListEmpty(topicList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void showPostBoard(PostBoard defaultBoard) {
        if (defaultBoard != null) {
            LogUtil2.d("板块名称: " + defaultBoard.getName() + "  板块id: " + defaultBoard.getId());
            // The "all" board is stored as null, the value boardId starts with.
            if ("all".equals(defaultBoard.getId())) {
                boardId = null;
            } else {
                boardId = defaultBoard.getId();
            }
            // Without a presenter, boardId is still updated but no load starts.
            if (presenter == null) {
                return;
            }
            // Restarts from the first page with a cleared list, just as reloadTopics does.
            flLoadingData.setState(LoadingDataView.STATE_LOADING);
            loadingMore = false;
            lastTopicId = 0;
            topicList.clear();
            setupAdapter(topicList);
            ((NeighborTopicPresenter) presenter).loadTopics(currentUser.getTUserId(), "10", lastTopicId, null,
                    communityId, boardId);
        }
    }

    @Override
    public void showPostBoards(List<PostBoard> boardList) {
        // Replaces the board list reference and requests the first page with the current boardId.
        this.boardList = boardList;
        lastTopicId = 0;
        ((NeighborTopicPresenter) presenter).loadTopics(currentUser.getTUserId(), "10", lastTopicId, null,
                communityId, boardId);
    }

    @Override
    public void onPostBoardFailed() {
        // With boards still empty, a retry through onRefreshData asks for the boards again.
        LogUtil2.e("获取帖子板块集合失败.....");
        // 显示加载失败界面
        flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
    }

    @Override
    public void showImagePreview(List<DefaultViewInfo> sourceList, int curIndex) {
        // Opens the preview at curIndex, with a placeholder for images still loading.
        ImagePreviewBuilder.from(activity).setData(sourceList).setCurrentIndex(curIndex)
                .setPlaceholder(R.drawable.ic_neighbor_action_photo).start();
    }

    @Override
    public void showTopics(List<TopicByUser> topicList, boolean auto) {
        // Only results that are not auto stop the pull-refresh animation.
        if (!auto) {
            prLayout.stopRefresh();
        }
        if (CommonUtils.isListNotEmpty(topicList)) {
            LogUtil2.d("获取到的帖子列表大小: " + topicList.size());
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            // Load-more results are appended; otherwise the list is replaced in place.
            if (loadingMore) {
                this.topicList.addAll(topicList);
            } else {
                this.topicList.clear();
                this.topicList.addAll(topicList);
                showLoading(headerAdapter);
                // 最新帖子的自增id
                int nowId = topicList.get(0).getAutoId();
                // The tip shows only on a non-auto first page, once lastAutoId is recorded and
                // nowId ≥ lastAutoId. With 120 → 123 it reports 3; with 120 → 120 it shows the
                // no-update text; with 120 → 118 it stays hidden. It slides away after 1 s.
                if (!auto && lastAutoId != -1 && nowId >= lastAutoId) {
                    tvUpdateContent.setVisibility(View.VISIBLE);
                    if (nowId == lastAutoId) {
                        tvUpdateContent.setText("暂无更新，休息一会儿");
                    } else {
                        tvUpdateContent.setText(String.format(
                                getString(R.string.neighbor_topic_update_count), nowId - lastAutoId));
                    }
                    tvUpdateContent.postDelayed(this::animateHideUpdateTip, 1000);
                }
            }
            setupAdapter(this.topicList);
        } else {
            // An empty load-more page only marks the footer. An empty first page switches to the
            // empty-retry state.
            if (loadingMore) {
                showEmpty(headerAdapter);
            } else {
                // 显示无数据刷新界面
                flLoadingData.setState(LoadingDataView.STATE_EMPTY_RETRY);
            }
        }
    }

    @Override
    public void showCommentAdded(TopicComment topicComment, String displayName, String headImg, TopicByUser topicByUser) {
        // Only logs; the local preview was already added in submitComment.
        LogUtil2.d("评论成功>>>" + JsonUtil.getInstance().toJson(topicComment));
    }

    @Override
    public void showLikeSucceeded(TopicLiked topicLiked) {
        LogUtil2.d("点赞或取消点赞成功!");
    }

    @Override
    public void onLikeFailed() {
        LogUtil2.e("点赞或取消点赞失败!");
    }

    @Override
    public void showErrorMessage(String errorCode) {
    }

    @Override
    public void onServerFailure() {
        // 停止刷新动画
        prLayout.stopRefresh();
        showEmpty(headerAdapter);
        if (CommonUtils.isListEmpty(topicList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void onNetworkFailure() {
        // 停止刷新动画
        prLayout.stopRefresh();
        showEmpty(headerAdapter);
        if (CommonUtils.isListEmpty(topicList)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        // 提示失败
        ActivityHelper.showNetworkError((Context) activity);
    }

    @Override
    public void showTopicUser(String postUserId, TopicByUser topicByUser) {
        // The topic is stored before the popup opens, because submitComment posts against it.
        commentTopic = topicByUser;
        showCommentPopup();
    }

    @Override
    public void onDeleteSucceeded() {

    }

    // 更新事件更新广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAction(String action) {
        // String events arrive on the main thread, and only "RefreshNeighborTopicList" is handled.
        switch (action) {
            case "RefreshNeighborTopicList": // 刷新帖子列表
                LogUtil2.d("刷新帖子列表>>>>>>");
                // prLayout is null-checked before autoRefresh starts a pull refresh.
                if (prLayout != null) {
                    prLayout.autoRefresh();
                }
                break;
        }
    }
}
