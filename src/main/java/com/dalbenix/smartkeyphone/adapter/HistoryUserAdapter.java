/*
 * Lists previously used accounts by phone number, with a delete icon in each row that removes that
 * user through the base adapter's remove. The listener captures the row's EaseUser, so the delete
 * acts on the object shown rather than on a position that may have shifted.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.view.View;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;

import java.util.List;

/**
 * 历史用户Adapter
 */

public class HistoryUserAdapter extends CommonListAdapter<EaseUser> {
    public HistoryUserAdapter(Context context, List<EaseUser> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ListViewHolder vh, final EaseUser content, int position) {
        vh.setText(R.id.tv_history_name, content.getPhone());
        vh.setOnClickListener(R.id.iv_history_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remove(content);
            }
        });
    }
}
