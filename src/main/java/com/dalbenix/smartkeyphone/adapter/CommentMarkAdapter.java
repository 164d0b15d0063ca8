/*
 * Draws one mark indicator per entry, checked when the entry's mark flag is set.
 * OrderCommentAdapter builds five entries per goods row, fills them through applyMarks and redraws
 * this adapter after a tap, so a row reads as a filled run of marks.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.CommonMarkEntity;

import java.util.List;

public class CommentMarkAdapter extends CommonAdapter<CommonMarkEntity> {

    public CommentMarkAdapter(Context context, List<CommonMarkEntity> data, int resId) {
        super(context, data, resId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, CommonMarkEntity item, int position) {
        holder.setChecked(R.id.iv_order_comment_mark, item.isMark());
    }
}
