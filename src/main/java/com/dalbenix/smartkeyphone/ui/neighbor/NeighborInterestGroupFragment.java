/*
 * Shows recommended interest groups in a pull-to-refresh list with load-more, and opens a
 * full-screen detail popup when a row is tapped. Paging uses a cursor: each call to
 * NeighborGroupPresenter.loadRecommendedGroups passes recommendedTime, which is null for the
 * newest page and the last loaded group's time for the next. Results return through
 * showRecommendedGroups, which appends to or replaces groups depending on loadingMore. The popup
 * dims the window while open and asks the presenter for a blurred copy of the group avatar, which
 * comes back through showBackground into topLayout.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.fragmentation.anim.DefaultNoAnimator;
import com.renvafen.fragmentation.anim.FragmentAnimator;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.NeighborGroupAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.RecommendedGroups;
import com.dalbenix.smartkeyphone.bean.event.StartBrotherEvent;
import com.dalbenix.smartkeyphone.ui.contacts.AddGroupVerifyFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 作用: 推荐兴趣群页面
 */

public class NeighborInterestGroupFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener,
        LoadingDataView.OnRetryListener, InterestGroupContract.InterestGroupView {
    @Bind(R.id.rv_neighbor_interest_group) RecyclerView rvNeighborInterestGroup; // 推荐群列表

    @Bind(R.id.pr_layout) PullRefreshLayout prLayout; // 下拉刷新布局

    @Bind(R.id.fl_loading_data) LoadingDataView flLoadingData; // 加载视图容器

    private NeighborGroupAdapter groupAdapter; // 推荐群列表适配器

    /**
     * This is the paging cursor. It is null for the newest page, set by onLoadMore to the last
     * group's recommendedTime, and reset to null by onReload and onDestroyView.
     */
    private String recommendedTime;

    private LoadMoreAdapter wrapperAdapter; // 加载更多的适配器

    /**
     * A new popup is created on each showGroupPopup, and dismissPopup and onJoinGroup act on the
     * latest one.
     */
    private PopupWindow groupPopup; // 群详情

    /**
     * The window attributes are kept so restoreWindowAlpha can set alpha back to 1.0 on the same
     * object.
     */
    private WindowManager.LayoutParams windowParams; // 窗口布局参数

    /**
     * groupAdapter is built over this same list object, so it is only changed in place, including
     * in onDestroyView.
     */
    private List<RecommendedGroups.FriendGroupsBean> groups = new ArrayList<>(); // 存储推荐群列表

    private boolean loadingMore = false; // 是否是加载更多，false=不是（即第一次加载或者刷新），true=是（加载更多）

    /**
     * Set when a popup opens; showBackground does nothing while this is still null.
     */
    private RelativeLayout topLayout = null; // 顶部背景布局

    public static NeighborInterestGroupFragment newInstance(Bundle args) {
        NeighborInterestGroupFragment fragment = new NeighborInterestGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 显示推荐群详情页面
     */
    @SuppressWarnings("deprecation")
    private void showGroupPopup(View anchor, final RecommendedGroups.FriendGroupsBean group) {
        View contentView = ActivityHelper.inflate(activity, R.layout.pop_neighbor_group_info_view);
        ScreenAdapter.scaleView(contentView);
        // 以屏幕宽高作为popup的宽高
        groupPopup = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        groupPopup.setBackgroundDrawable(new BitmapDrawable());
        // 设置背景半透明
        windowParams = activity.getWindow().getAttributes();
        windowParams.alpha = 0.5F; // 设置背景为半透明
        activity.getWindow().setAttributes(windowParams);
        topLayout = (RelativeLayout) contentView.findViewById(R.id.rl_group_top); // (需要加载高斯模糊背景)
        contentView.findViewById(R.id.iv_close_view).setOnClickListener(v -> dismissPopup(v)); // 关闭图标
        ImageView avatar = (ImageView) contentView.findViewById(R.id.iv_neighbor_group_avatar); // 群头像
        ImageView ownerAvatar = (ImageView) contentView.findViewById(R.id.iv_group_owner_avatar); // 群主头像
        ImageView add = (ImageView) contentView.findViewById(R.id.iv_group_info_add); // 去添加按钮
        // An isJoined value of "0" after trimming means not joined, and the button then opens the
        // join flow. Any other value shows the joined icon and gives the button no click handler.
        if ("0".equals(group.getIsJoined().trim())) { // 是否加入
            add.setOnClickListener(v -> onJoinGroup(group, v));
        } else {
            add.setImageResource(R.drawable.ic_group_has_joined);
        }
        TextView content = (TextView) contentView.findViewById(R.id.tv_group_info); // 群简介
        TextView name = (TextView) contentView.findViewById(R.id.tv_group_name); // 群名称
        TextView createTimeView = (TextView) contentView.findViewById(R.id.tv_group_create_time); // 群创建时间
        // Returning false leaves touches to the child views' own handling.
        contentView.setOnTouchListener((v, event) -> false);
        String avatarUrl = group.getGroupImgUrl();
        if (StringUtil.isNotEmpty(avatarUrl)) {
            ActivityHelper.loadImage(activity, avatar, avatarUrl, R.drawable.ic_neighbor_group_avatar);
            // The blur request waits for layout so topLayout's width and height are real sizes
            // rather than 0. The presenter delivers the result to showBackground.
            topLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> loadBlurBackground(avatarUrl));
        }
        List<RecommendedGroups.FriendGroupsBean.TuserBean> tusers = group.getTuser();
        // Only the first tuser entry is used for the owner avatar; an empty list or a null photo
        // keeps the layout's default image.
        if (tusers != null && tusers.size() > 0 && tusers.get(0).getPhotoUrl() != null) { // 群主头像
            ActivityHelper.loadImage(activity, ownerAvatar, tusers.get(0).getPhotoUrl(),
                    R.drawable.ic_user_avatar_default);
        }
        if (StringUtil.isNotEmpty(group.getIntroduce())) {
            content.setText(group.getIntroduce());
        } else {
            content.setText("不错的一个群");
        }
        // A null create date leaves the time view as it was laid out.
        if (group.getCreateDate() != null) {
            createTimeView.setText(String.format(getString(R.string.neighbor_group_create_time), group.getCreateDate()));
        }
        name.setText(group.getGroupName()); // 群名称
        // The dismiss listener, set right after showing, undoes the 0.5 alpha applied above.
        groupPopup.showAtLocation(anchor, Gravity.TOP, 0, 0);
        groupPopup.setOnDismissListener(() -> restoreWindowAlpha());
    }

    /**
     * 适配器初始化
     *
     * @param data 当前需要显示的群列表
     */
    private void initAdapter(List<RecommendedGroups.FriendGroupsBean> data) {
        // There is no header adapter here, so list positions map straight onto groups.
        if (groupAdapter == null) {
            groupAdapter = new NeighborGroupAdapter(activity, data, R.layout.list_item_neighbor_group_more);
            setLinearLayout(rvNeighborInterestGroup, LinearLayoutManager.VERTICAL); // 竖向列表
            rvNeighborInterestGroup.addItemDecoration(new DividerItemDecoration(activity, 0, 1,
                    activity.getResources().getColor(R.color.divider_list))); // 线性竖向分隔线
            wrapperAdapter = createLoadMoreView(groupAdapter, rvNeighborInterestGroup);
            rvNeighborInterestGroup.setAdapter(wrapperAdapter);
            groupAdapter.setOnItemClickListener(this);
        } else {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onReload() {
        super.onReload();
        // With the cursor cleared, the newest page is fetched, and loadingMore false makes
        // showRecommendedGroups replace the list.
        loadingMore = false; // 下拉刷新
        recommendedTime = null;
        String userId = UserDataManager.getCurrentUserId();
        ((NeighborGroupPresenter) presenter).loadRecommendedGroups(userId, "10", recommendedTime, "1",
                true);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadingMore = true; // 加载更多
        // groups must hold at least one item, because the last one's recommendedTime becomes the
        // cursor for this request.
        recommendedTime = groups.get(groups.size() - 1).getRecommendedTime();
        LogUtil2.debug("加载第： " + recommendedTime + "创建时间..................");
        String userId = UserDataManager.getCurrentUserId();
        ((NeighborGroupPresenter) presenter).loadRecommendedGroups(userId, "10", recommendedTime, "1",
                true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_neighbor_interest_group;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The adapter is dropped so the next initAdapter builds a new chain on the rebound
        // RecyclerView. The cursor reset makes the first load after recreation start from the
        // newest page.
        groups.clear();
        groupAdapter = null;
        recommendedTime = null;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load uses the current recommendedTime, which is null on a new or recreated
        // view.
        String userId = UserDataManager.getCurrentUserId();
        ((NeighborGroupPresenter) presenter).loadRecommendedGroups(userId, "10",
                recommendedTime, "1", true);
    }

    @Override
    public void onNetworkFailure() {
        prLayout.stopRefresh();
        showEmpty(wrapperAdapter); // 去除footer
        // Rows already shown stay visible after a failed refresh or load-more; the error state
        // appears only for an empty list.
        if (CommonUtils.isListEmpty(groups)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        ActivityHelper.dismissLoading((Context) activity);
    }

    @Override
    public void onServerFailure() {
        prLayout.stopRefresh();
        showEmpty(wrapperAdapter); // 去除footer
        if (CommonUtils.isListEmpty(groups)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void onRetry() {
        // Repeats the request with the current cursor. loadingMore keeps its value, so a retried
        // load-more still appends.
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        String userId = UserDataManager.getCurrentUserId();
        ((NeighborGroupPresenter) presenter)
                .loadRecommendedGroups(userId, "10", recommendedTime, "1", true);
    }

    /**
     * This is called from the global-layout listener, so topLayout's current size is sent to the
     * presenter.
     */
    void loadBlurBackground(String avatarUrl) {
        // 传入布局的宽高加载高斯模糊图片
        ((NeighborGroupPresenter) presenter).loadBlurredBackground(avatarUrl, topLayout.getWidth(),
                topLayout.getHeight());
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected FragmentAnimator createAnimator() {
        return new DefaultNoAnimator();
    }

    protected NeighborGroupPresenter newPresenter() {
        return new NeighborGroupPresenter(activity, this);
    }

    void restoreWindowAlpha() {
        // This works on the windowParams from the latest showGroupPopup and runs from the popup's
        // dismiss listener.
        windowParams.alpha = 1.0F; // 重置透明度
        activity.getWindow().setAttributes(windowParams);
    }

    @Override
    public void showBackground(Drawable background) {
        if (topLayout != null) {
            // This receives the result of loadBlurredBackground.
            topLayout.setBackgroundDrawable(background);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        flLoadingData.setEmptyDataTitle("还没有推荐群哦!"); // 设置空数据信息
        flLoadingData.setOnRefreshDataListener(this);
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                NeighborInterestGroupFragment.this.onReload();
            }
        });
    }

    // 关闭pop
    void dismissPopup(View view) {
        groupPopup.dismiss();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Unlike the community-action list, no header row is subtracted here.
        RecommendedGroups.FriendGroupsBean group = groupAdapter.getItem(position);
        if (group != null) {
            LogUtil2.debug("群组名称: " + group.getGroupName());
            showGroupPopup(view, group);
        }
    }

    // 点击加入按钮
    void onJoinGroup(RecommendedGroups.FriendGroupsBean group, View view) {
        // Dismissing first restores the window alpha through the popup's dismiss listener.
        // AddGroupVerifyFragment is then posted with the group id.
        groupPopup.dismiss();
        Bundle args = new Bundle();
        args.putString("groupId", group.getGroupId());
        EventBus.getDefault().post(new StartBrotherEvent(AddGroupVerifyFragment.newInstance(args)));
    }

    @Override
    public void showRecommendedGroups(RecommendedGroups result) {
        prLayout.stopRefresh(); // 不管有没有数据都要关闭刷新
        // result must be non-null; whether its friendGroups list is empty decides the branch
        // taken.
        List<RecommendedGroups.FriendGroupsBean> temp = result.getFriendGroups();
        if (CommonUtils.isListNotEmpty(temp)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            if (loadingMore) {
                groups.addAll(temp);
            } else {
                groups.clear();
                groups.addAll(temp);
                showLoading(wrapperAdapter);
            }
            initAdapter(groups);
        } else {
            if (loadingMore) { // 加载更多
                showEmpty(wrapperAdapter);
            } else { // 空数据
                // An empty first page uses STATE_EMPTY, not the retry variant that the action list
                // uses.
                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        LogUtil2.error("获取后台推荐的群组失败>>>>>>>" + errorMsg);
        prLayout.stopRefresh();
        // This follows the same pattern as onServerFailure: stop refresh and drop the footer, and
        // show an error only when no groups are held.
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(groups)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }


}
