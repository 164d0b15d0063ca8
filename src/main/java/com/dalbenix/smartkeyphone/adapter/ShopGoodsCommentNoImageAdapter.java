/*
 * Binds product review rows without photos: avatar, user name, time, a horizontal row of five
 * stars, the review text and an optional reply list. For the stars, convert builds five unlit
 * CommonMarkEntity items, lights the first N where N is the row's score, and hands them to a new
 * CommentMarkAdapter. The reply list sits in a nested RecyclerView that is shown only when the
 * review has replies.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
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
public class ShopGoodsCommentNoImageAdapter extends CommonAdapter<ShopGoodsComment>{

    /**
     * Five star entries, replaced by a new set on each bind and filled from that row's
     * score.
     */
    private List<CommonMarkEntity> marks = new ArrayList<>();

    public ShopGoodsCommentNoImageAdapter(Context context, List<ShopGoodsComment> data, int layoutResId) {
        super(context, data, layoutResId);
        // Five unlit entries exist before any bind; convert swaps in a fresh set for each row.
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
        // Each row gets its own new set of entries, all starting unlit, so rows bound earlier
        // keep their own stars.
        marks = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            CommonMarkEntity mark = new CommonMarkEntity();
            mark.setMark(false);
            marks.add(mark);
        }
        // A score of 2 lights indices 0 and 1 and leaves the other three unlit. A score below 1 or
        // above 5 matches no case and leaves all five unlit.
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
        // The star list gets a new horizontal manager and a new adapter on each bind, so a
        // recycled row drops the stars of the review it showed before.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        markRecycleView.setLayoutManager(manager);
        markRecycleView.setAdapter(new CommentMarkAdapter(context, marks, R.layout.recycler_item_goods_comment_mark_list_view));
        helper.setText(R.id.tv_goods_comment_content, item.getCommentContent());

        // The reply list is shown and given a new vertical adapter only when replies exist;
        // otherwise it is hidden, so a recycled row can't show another review's replies.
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
