/*
 * Lists group search results; each row shows the group's avatar from its photo URL, and the group
 * name.
 */
package com.hyphenate.chatui.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;
import com.dalbenix.smartkeyphone.bean.SearchGroupByName;

import java.util.List;

public class SearchGroupAdapter extends CommonListAdapter<SearchGroupByName> {
    public SearchGroupAdapter(Context context, List<SearchGroupByName> listBind,
                              int layoutResId) {
        super(context, listBind, layoutResId);
    }

    @Override
    protected void convert(ListViewHolder holder, SearchGroupByName data, int position) {

        // The default group avatar resource is passed along with the URL, as GroupListAdapter does
        // for its rows.
        holder.setImageUrl(R.id.iv_group_avatar, data.getPhotoUrl(), R.drawable.ic_group_avatar_default);
        holder.setText(R.id.tv_group_name, data.getGroupName());
    }
}
