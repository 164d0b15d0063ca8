/*
 * Lists merchant replies to a goods comment, prefixing each reply's content with a fixed 商家回复
 * label.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.ShopGoodsComment;

import java.util.List;

public class GoodsReplyAdapter extends CommonAdapter<ShopGoodsComment.GoodsReplyListBean> {
    public GoodsReplyAdapter(Context context, List<ShopGoodsComment.GoodsReplyListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, ShopGoodsComment.GoodsReplyListBean bean, int position) {
        // String.format writes a null content as the text "null" after the label.
        holder.setText(R.id.tv_comment_reply_content, String.format("商家回复: %1$s", bean.getGoodsReplyContent()));
    }
}
