/*
 * Shows keyword suggestions from the Baidu map SDK, with a title line and a district line per row.
 */
package com.hyphenate.chatui.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;

import java.util.List;

public class SuggestionAdapter extends CommonListAdapter<SuggestionResult.SuggestionInfo> {
    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> list,
                             int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    protected void convert(ListViewHolder holder, SuggestionResult.SuggestionInfo data, int position) {

        // The suggestion key is the title line; the district fills the detail line.
        holder.setText(R.id.tv_auto_title, data.key);
        holder.setText(R.id.tv_auto_details, data.district);
    }
}
