/*
 * Binds past search entries to a ListView, with one text per row holding the stored search
 * content.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;
import com.dalbenix.smartkeyphone.bean.SearchHistoryBean;

import java.util.List;

public class SearchHistoryAdapter extends CommonListAdapter<SearchHistoryBean> {
    public SearchHistoryAdapter(Context mContext, List<SearchHistoryBean> mDataList, int itemResLayoutId) {
        super(mContext, mDataList, itemResLayoutId);
    }

    @Override
    protected void convert(ListViewHolder mHolder, SearchHistoryBean item, int position) {
        // The text comes straight from the bean, and nothing else in the row is set.
        mHolder.setText(R.id.tv_search_history,item.getSearchContent());
    }
}
