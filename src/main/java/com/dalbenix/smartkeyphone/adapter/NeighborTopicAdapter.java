/*
 * Binds topic rows in a RecyclerView and also drives a post-board label grid that bindLabelView
 * sets up inside a header view. Each row gets photos in a horizontal nested list, a type tag,
 * content text, a comment count, a like button, the poster's avatar and name, and a nested comment
 * list. Small listener classes in this package call back into the package-private methods, which
 * update rows or labels and forward to the NeighborTopicPresenter. bindLabelView must run before
 * any label click, since those handlers use labelAdapter, and setOuterAdapter must run before a
 * like animation ends.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.images.preview.impl.DefaultViewInfo;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StringUtil;
import com.dalbenix.smartkeyphone.bean.PostBoard;
import com.dalbenix.smartkeyphone.bean.TopicByUser;
import com.dalbenix.smartkeyphone.bean.event.StartBrotherEvent;
import com.dalbenix.smartkeyphone.ui.contacts.NeighborInfoFragment;
import com.dalbenix.smartkeyphone.ui.neighbor.NeighborTopicPresenter;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.DateUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NeighborTopicAdapter extends CommonAdapter<TopicByUser> {

    /**
     * Created in bindLabelView over visibleLabels; it is null until then.
     */
    private PostBoardAdapter labelAdapter;
    /**
     * Notified after a like toggle, so the rows are redrawn from the changed topic.
     */
    private RecyclerView.Adapter outerAdapter;
    private NeighborTopicPresenter listener;
    /**
     * Index of the selected label within labelAdapter's list; label 0 counts as selected from the
     * start.
     */
    private int selectedLabel = 0;
    /**
     * The caller's board list, held as given; the selection flags are set on its elements.
     */
    private List<PostBoard> allLabels;
    /**
     * The list that labelAdapter shows. It is always a prefix of allLabels and is refilled in
     * place so the adapter sees each change.
     */
    private List<PostBoard> visibleLabels = new ArrayList<>();
    // 社区id
    private String communityId;

    public NeighborTopicAdapter(Context context, List<TopicByUser> topicList, List<PostBoard> postBoardList,
                                NeighborTopicPresenter listener, String communityId, int layoutResId) {
        super(context, topicList, layoutResId);
        allLabels = postBoardList;
        // More than four boards start collapsed to the first four; for example, six boards show
        // indices 0 to 3, with 4 and 5 behind the expand arrow.
        if (postBoardList.size() > 4) {
            visibleLabels.addAll(postBoardList.subList(0, 4));
        } else {
            visibleLabels.addAll(postBoardList);
        }
        this.listener = listener;
        this.communityId = communityId;
    }

    // 点击头像打开用户信息，帖子类型为1时不跳转
    static void openUserInfo(String postType, TopicByUser.UserBean user, View view) {
        // Ad posts (type "1") do not open a profile; every other type posts an event.
        if (!"1".equals(postType)) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", user.getTUserId());
            bundle.putString("easeId", user.getTEaseMobID());
            bundle.putString("photoUrl", user.getPhotoUrl());
            // The nickname is preferred, with the real name used when the nickname is empty.
            bundle.putString("userName", !TextUtils.isEmpty(user.getNickName()) ? user.getNickName() : user.getName());
            // The profile fragment travels on the default EventBus inside a StartBrotherEvent, for
            // whichever subscriber starts it.
            EventBus.getDefault().post(new StartBrotherEvent(NeighborInfoFragment.newInstance(bundle)));
        }
    }

    public void setOuterAdapter(RecyclerView.Adapter adapter) {
        this.outerAdapter = adapter;
    }

    public void bindLabelView(View topicHeaderView) {
        ImageView labelMoreImage = ButterKnife.findById(topicHeaderView, R.id.iv_label_more);
        // The arrow appears only when some labels are hidden, that is, when more than four exist.
        labelMoreImage.setVisibility(allLabels.size() > 4 ? View.VISIBLE : View.GONE);

        RecyclerView labelRecyclerView = ButterKnife.findById(topicHeaderView, R.id.rv_label);
        // Four columns fit the four collapsed labels in one row.
        labelRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // The adapter is given visibleLabels itself, so toggleLabelExpand can change what it shows
        // just by refilling that list.
        labelAdapter = new PostBoardAdapter(context, visibleLabels, R.layout.list_item_label_view);
        labelRecyclerView.setAdapter(labelAdapter);
        // 条目点击事件
        labelAdapter.setOnItemClickListener(LabelClickForwarder.create(this));
        // 展开标签
        labelMoreImage.setOnClickListener(LabelMoreClickListener.create(this, labelMoreImage));
    }

    // 跳转到指定的页面
    void jumpToPage(int position, View view, int index) {
        // Only the position reaches the presenter, which opens that topic's detail.
        listener.openTopicDetail(position);
    }

    // 标签被选中
    void selectLabel(View view, int position) {
        LogUtil2.info("原来的位置: " + selectedLabel + "  点击的位置: " + position);
        // Clicking the label that is already selected does nothing, so the presenter is not told
        // again.
        if (selectedLabel != position) {
            // The old index can lie past visibleLabels after a collapse. With six labels, select
            // index 5 while expanded, then collapse: 5 ≥ 4, so its flag is cleared through
            // allLabels, whose indices match because visibleLabels is a prefix of it.
            if (selectedLabel >= visibleLabels.size()) {
                allLabels.get(selectedLabel).setSelected(false);
            } else {
                visibleLabels.get(selectedLabel).setSelected(false);
            }

            // position indexes labelAdapter's list, which is visibleLabels.
            PostBoard currLabel = labelAdapter.getItem(position);
            currLabel.setSelected(true);
            selectedLabel = position;
            // The presenter gets the chosen board before the grid is redrawn with the new
            // selection flags.
            listener.onPostBoardSelected(currLabel);
            labelAdapter.notifyDataSetChanged();
        }
    }

    // 展开或者折叠标签
    void toggleLabelExpand(ImageView labelMoreImage, View view) {
        // The arrow's selected state doubles as the expanded flag: selected means all labels are
        // shown.
        if (labelMoreImage.isSelected()) {
            labelMoreImage.setSelected(false);
            visibleLabels.clear();
            // subList(0, 4) needs at least four labels, which holds whenever the arrow is visible.
            visibleLabels.addAll(allLabels.subList(0, 4));
            labelAdapter.notifyDataSetChanged();
        } else {
            labelMoreImage.setSelected(true);
            visibleLabels.clear();
            // Expanding copies every label; the selected one keeps its flag, since only the
            // visible list changes.
            visibleLabels.addAll(allLabels);
            labelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(ViewHolderFactory viewHolder, final TopicByUser topic, final int position) {
        // 1-广告，2-公益贴
        final String postType = topic.getPostType();
        // 帖子图片
        List<String> photoUrls = topic.getImgeUrlList();
        // Without photos the photo list is hidden, so a recycled row shows none from another
        // topic.
        if (CommonUtils.isListNotEmpty(photoUrls)) {
            viewHolder.setVisible(R.id.rv_topic_photo, true);
            RecyclerView topicRecycler = (RecyclerView) viewHolder.getView(R.id.rv_topic_photo);
            topicRecycler.setHasFixedSize(true);
            // 图片横向排列
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            topicRecycler.setLayoutManager(layoutManager);
            // A fresh photo adapter is built on every bind, over this topic's URLs.
            TopicPhotoAdapter photoAdapter = new TopicPhotoAdapter(context, photoUrls, R.layout.list_item_topic_single_photo,
                    R.layout.list_item_topic_double_photo, R.layout.list_item_topic_multiple_photo);
            topicRecycler.setAdapter(photoAdapter);
            // The forwarder keeps the URLs and this layout manager, so showPhotoPreview can later
            // find each thumbnail's on-screen position.
            photoAdapter.setOnItemClickListener(PhotoPreviewForwarder.create(this, photoUrls, layoutManager));
        } else {
            viewHolder.setVisible(R.id.rv_topic_photo, false);
        }

        // 点赞按钮
        final ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_topic_liked);

        // 热帖标签
        viewHolder.setVisible(R.id.iv_topic_type_tag, "0".equals(postType));
        //帖子类型
        viewHolder.setVisible(R.id.tv_topic_type, !"0".equals(postType));
        // Type "0" shows only the image tag, and any other type only the text label; the switch
        // then sets what they show. postType must be non-null, since a String switch calls
        // hashCode on it.
        switch (postType) {
            case "0":
                // 评论数不少于6个时显示热帖标签
                viewHolder.setVisible(R.id.iv_topic_type_tag, topic.getCommentNumber() >= 6);
                // For example, five comments leave the tag hidden and six show it; the hot-topic
                // drawable is set either way.
                viewHolder.setImageResource(R.id.iv_topic_type_tag, R.drawable.ic_neighbor_hot_topic_tag);
                break;
            // 1-广告帖
            case "1":
                viewHolder.setText(R.id.tv_topic_type, "广告");
                break;
            // 2-公益帖
            case "2":
                viewHolder.setText(R.id.tv_topic_type, "公益贴");
                break;
            default:
                // Types other than "0", "1" and "2" show the type name the topic carries.
                viewHolder.setText(R.id.tv_topic_type, topic.getPostTypeName());
                break;
        }

        // 帖子内容
        final TextView contentText = (TextView) viewHolder.getView(R.id.tv_neighbor_action_content);
        // The summary is shown when present, otherwise the post name.
        String text = !TextUtils.isEmpty(topic.getSummary()) ? topic.getSummary() : topic.getPostName();
        // After the text is set, a LineCountRunnable is posted to this view so the line count is
        // read after layout; five or more lines reveal the "more" view.
        contentText.setText(text);
        // 测量文本的行数
        contentText.post(LineCountRunnable.create(viewHolder, contentText));

        // 帖子时间
        viewHolder.setText(R.id.tv_topic_time, DateUtil.formatRelativeTime(topic.getCreateTime()));
        // 评论数
        String commentCount = "评论" + topic.getCommentNumber();
        viewHolder.setText(R.id.tv_topic_comment_count, commentCount);
        // 评论按钮
        viewHolder.setOnClickListener(R.id.tv_topic_comment_count, CommentClickListener.create(this, topic));
        // 点赞数量
        viewHolder.setText(R.id.tv_topic_liked_count, String.valueOf(topic.getPraiseNumber()));
        // 点赞
        viewHolder.setSelected(R.id.iv_topic_liked, topic.isPostZan());
        // The count's color follows the same liked flag as the icon.
        viewHolder.setTextColorRes(R.id.tv_topic_liked_count, topic.isPostZan() ?
                R.color.topic_liked_text_color_check :
                R.color.topic_liked_text_color_normal);
        // The listener carries the icon and the holder, so toggleLike can update this row in place
        // once its animation ends.
        viewHolder.setOnClickListener(R.id.iv_topic_liked, TopicLikeClickListener.create(this, topic,
                imageView, viewHolder));

        // 用户信息
        TopicByUser.UserBean user = topic.getUser();
        // With no user, the avatar, the name and the avatar click are all left untouched.
        if (user != null) {
            // Ad posts use a different placeholder avatar.
            viewHolder.setImageUrl(R.id.iv_neighbor_action_avatar, user.getPhotoUrl(),
                    "1".equals(postType) ? R.drawable.ic_neighbor_topic_avatar :
                            R.drawable.ic_neighbor_action_avatar);

            String nickName = user.getNickName();
            String name = user.getName();
            // Name fallback order: nickname, then real name, then a fixed placeholder name, with
            // type "2" getting a placeholder of its own.
            if (!StringUtil.isNotEmpty(nickName)) {
                if (StringUtil.isNotEmpty(name)) {
                    nickName = name;
                } else {
                    nickName = "2".equals(postType) ? "星河社区小编" : "星河社区用户";
                }
            }

            // The avatar click goes through UserClickListener with the post type and the user,
            // which decide whether a profile opens.
            viewHolder.setText(R.id.tv_neighbor_action_name, nickName);

            // 点击打开指定用户
            viewHolder.setOnClickListener(R.id.iv_neighbor_action_avatar, UserClickListener.create(postType, user));
        }

        // 评论列表
        RecyclerView commentRecycler = (RecyclerView) viewHolder.getView(R.id.rv_topic_comment);
        // Comments are shown in a vertical nested list only when the topic has any.
        if (CommonUtils.isListNotEmpty(topic.getPostCommentVos())) {
            commentRecycler.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            commentRecycler.setLayoutManager(manager);

            TopicCommentAdapter commentAdapter = new TopicCommentAdapter(context, topic.getPostCommentVos(),
                    R.layout.recycler_item_topic_comment_list_view);
            // A comment click goes through ItemClickListener, created with this row's position.
            commentRecycler.setAdapter(commentAdapter);
            // 点击评论打开话题
            commentAdapter.setOnItemClickListener(ItemClickListener.create(this, position));
        } else {
            commentRecycler.setVisibility(View.GONE);
        }
    }

    // 评论打开帖子
    void openTopic(TopicByUser topic, View view) {
        // Passes the topic's news id and the topic itself to the presenter.
        listener.onTopicUserSelected(topic.getNewsId(), topic);
    }

    // 点赞帖子
    void toggleLike(final TopicByUser topic, final ImageView imageView, final ViewHolderFactory viewHolder, View view) {
        // The like request goes to the presenter first; the local liked flag and count change only
        // when the animation ends.
        listener.likeTopic(topic.getNewsId(), communityId);
        // Scales the icon from 1x to 1.5x about its center over 300 ms; without fill-after it
        // returns to its normal size.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillAfter(false);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The icon's selected state picks the direction: a liked topic with 3 likes
                // becomes unliked with 2, and an unliked one with 3 becomes liked with 4.
                if (imageView.isSelected()) {
                    topic.setPostZan(false);
                    topic.setPraiseNumber(topic.getPraiseNumber() - 1);
                    viewHolder.setSelected(R.id.iv_topic_liked, false);
                    viewHolder.setTextColorRes(R.id.tv_topic_liked_count,
                            R.color.topic_liked_text_color_normal);
                } else {
                    topic.setPostZan(true);
                    topic.setPraiseNumber(topic.getPraiseNumber() + 1);
                    viewHolder.setSelected(R.id.iv_topic_liked, true);
                    viewHolder.setTextColorRes(R.id.tv_topic_liked_count,
                            R.color.topic_liked_text_color_check);
                }
                // Redraws every row from the updated topic; outerAdapter must have been set
                // through setOuterAdapter.
                outerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        imageView.startAnimation(animation);
    }

    // 查看超大图展示
    void showPhotoPreview(List photoUrls, LinearLayoutManager manager, View view, int position) {
        List<DefaultViewInfo> viewInfoList = new ArrayList<>();
        // One entry per photo URL; a photo whose view the layout manager does not hold keeps an
        // empty Rect.
        for (int i = 0; i < photoUrls.size(); i++) {
            Rect bounds = new Rect();
            View thumbView = manager.findViewByPosition(i);
            if (thumbView != null) {
                thumbView.getGlobalVisibleRect(bounds);
            }
            // Elements of the raw list must be Strings, or this cast throws ClassCastException.
            DefaultViewInfo viewInfo = new DefaultViewInfo((String) photoUrls.get(i), bounds);
            viewInfoList.add(viewInfo);
        }
        // The preview opens at the clicked photo's position.
        listener.showImagePreview(viewInfoList, position);
    }
}
