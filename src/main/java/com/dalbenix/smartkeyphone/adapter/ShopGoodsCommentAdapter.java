/*
 * Binds product review rows: avatar, user name, time, a horizontal row of five stars, the review
 * text, an optional photo grid and an optional reply list. For the stars, convert builds five
 * CommonMarkEntity items, lights the first N where N is the row's score, and gives them to a new
 * CommentMarkAdapter. Photos and replies each sit in a nested RecyclerView that is shown only when
 * its list is non-empty.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.CommonMarkEntity;
import com.dalbenix.smartkeyphone.bean.ShopGoodsComment;
import com.dalbenix.smartkeyphone.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价信息 RecycleView
 */
public class ShopGoodsCommentAdapter extends CommonAdapter<ShopGoodsComment>{

    /**
     * The five star entries of the most recently bound row; a new set is built on each bind from
     * that row's score.
     */
    private List<CommonMarkEntity> marks = new ArrayList<>();
    private GoodsCommentImageAdapter imageAdapter = null;

    public ShopGoodsCommentAdapter(Context context, List<ShopGoodsComment> data, int layoutResId) {
        super(context, data, layoutResId);
        // Five unlit entries are ready before the first bind; convert replaces them with a new set
        // for every row.
        for (int i = 0; i < 5; i++) {
            CommonMarkEntity mark = new CommonMarkEntity();
            mark.setMark(false);
            marks.add(mark);
        }
    }

    @Override
    protected void convert(ViewHolderFactory helper, ShopGoodsComment item, int position) {
        helper.setCircleImageUrl(R.id.iv_user_avatar, item.getUserPhoto(), R.drawable.ic_goods_comment_user_avatar_default);
        helper.setText(R.id.tv_user_name, item.getUserName());
        helper.setText(R.id.tv_goods_comment_time, item.getGoodsCommentTime());
        RecyclerView markRecycleView = helper.getView(R.id.rv_shop_goods_mark);
        // Each row gets its own list, so star adapters of rows already shown keep their own score.
        marks = new ArrayList<>();
        for (int i = 0; i < 5; i++) marks.add(new CommonMarkEntity());
        for (CommonMarkEntity mark : marks) mark.setMark(false);
        // A score of 3 lights indices 0 to 2 and leaves 3 and 4 unlit. A score outside 1 to 5,
        // such as 0 or 6, matches no case, so all five stay unlit.
        int markCount = item.getMark();
        switch (markCount) {
            case 1:
                marks.get(0).setMark(true);
                break;
            case 2:
                marks.get(0).setMark(true);
                marks.get(1).setMark(true);
                break;
            case 3:
                marks.get(0).setMark(true);
                marks.get(1).setMark(true);
                marks.get(2).setMark(true);
                break;
            case 4:
                marks.get(0).setMark(true);
                marks.get(1).setMark(true);
                marks.get(2).setMark(true);
                marks.get(3).setMark(true);
                break;
            case 5:
                marks.get(0).setMark(true);
                marks.get(1).setMark(true);
                marks.get(2).setMark(true);
                marks.get(3).setMark(true);
                marks.get(4).setMark(true);
                break;
        }
        // A new horizontal layout manager and star adapter are attached on every bind, because a
        // recycled row view still holds the adapter of the row it showed before.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        markRecycleView.setLayoutManager(manager);
        markRecycleView.setAdapter(new CommentMarkAdapter(context, marks, R.layout.recycler_item_goods_comment_mark_list_view));
        helper.setText(R.id.tv_goods_comment_content, item.getCommentContent());
        // Visibility is set in both branches, so a recycled row cannot keep showing the photo grid
        // of an earlier review.
        if(CommonUtils.isListNotEmpty(item.getImageList())){
            helper.setVisible(R.id.rv_goods_comment_image, true);
            if (imageAdapter == null) {
                RecyclerView imageRecycleView = helper.getView(R.id.rv_goods_comment_image);
                // Photos are laid out three per row. GoodsCommentImageAdapter is given both a
                // single-photo layout and a multiple-photo layout.
                imageRecycleView.setLayoutManager(new GridLayoutManager(context, 3));
                imageRecycleView.setAdapter(new GoodsCommentImageAdapter(context, item.getImageList(),
                        R.layout.recycler_item_goods_comment_single_photo_view, R.layout.recycler_item_goods_comment_multiple_photo_view));
            } else {
                imageAdapter.refresh();
            }
        } else {
            helper.setVisible(R.id.rv_goods_comment_image, false);
        }

        // Replies get a new vertical adapter on each bind. When the review has no replies, the
        // list is hidden so that a recycled view doesn't show old replies.
        if(CommonUtils.isListNotEmpty(item.getGoodsReplyList())){
            helper.setVisible(R.id.rv_shop_goods_comment_reply, true);

            GoodsReplyAdapter imgAdapter = new GoodsReplyAdapter(context, item.getGoodsReplyList(), R.layout.recycler_item_shop_goods_comment_reply_view);
            RecyclerView replyRecycleView = helper.getView(R.id.rv_shop_goods_comment_reply);
            LinearLayoutManager imageManager = new LinearLayoutManager(context);
            imageManager.setOrientation(LinearLayoutManager.VERTICAL);
            replyRecycleView.setLayoutManager(imageManager);
            replyRecycleView.setAdapter(imgAdapter);
        } else {
            helper.setVisible(R.id.rv_shop_goods_comment_reply, false);
        }
    }
}
