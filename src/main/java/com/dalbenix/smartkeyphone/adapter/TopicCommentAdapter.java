/*
 * Shows a topic's comments as one recycler row each, with the commenter's name and the comment
 * text.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.TopicByUser;

import java.util.List;

public class TopicCommentAdapter extends CommonAdapter<TopicByUser.PostCommentVos> {

    public TopicCommentAdapter(Context context, List<TopicByUser.PostCommentVos> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, TopicByUser.PostCommentVos item, int position) {
        // A colon is appended to the name, so a name of Li shows as "Li:" before the comment text.
        holder.setText(R.id.tv_topic_comment_name, item.getPostCommentUserName() + ":");
        holder.setText(R.id.tv_topic_comment_content, item.getPostCommentContent());
    }
}
