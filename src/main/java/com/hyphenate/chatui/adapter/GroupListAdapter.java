package com.hyphenate.chatui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.Filter;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.MyGroupListByUserId;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends CommonAdapter<MyGroupListByUserId> {
    /**
     * Copy taken at construction, and again in obtainFilter after the list was loaded anew. Every
     * prefix searches it, and an empty prefix returns it.
     */
    private List<MyGroupListByUserId> groupsCopy = new ArrayList<>();
    private GroupFilter filter;
    /** True while dataList holds the result of a non-empty prefix. */
    private boolean searching;
    public GroupListAdapter(Context context, List<MyGroupListByUserId> list, int layoutResId) {
        super(context, list, layoutResId);
        groupsCopy.addAll(list);
    }
    public Filter obtainFilter(){
        if (filter == null){
            // The filter searches groupsCopy, so every prefix is matched against all groups, and
            // an empty prefix brings back groupsCopy.
            filter = new GroupFilter(groupsCopy);
        }
        // While no prefix narrows dataList, it holds every group loaded so far (a refresh or a
        // later page too), so the copy is taken from it again.
        if (!searching && !groupsCopy.equals(dataList)) {
            groupsCopy.clear();
            groupsCopy.addAll(dataList);
        }
        return filter;
    }
    private RecyclerView.Adapter recyclerAdapter;
    /**
     * Must be set before any filter result is published, because publishResults calls it directly.
     */
    public void setRecyclerAdapter(RecyclerView.Adapter adapter){
        recyclerAdapter = adapter;
    }

    @Override
    protected void convert(ViewHolderFactory holder, MyGroupListByUserId data, int position) {
        holder.setImageUrl(R.id.iv_group_avatar, data.getPhotoUrl(), R.drawable.ic_group_avatar_default);
        holder.setText(R.id.tv_group_name, data.getName());
        // The member count is formatted into R.string.people.
        holder.setText(R.id.tv_group_member_count, String.format(getString(R.string.people), data.getUserNumber()));
    }
    private class GroupFilter extends Filter{

        List<MyGroupListByUserId> groups = null;

        public GroupFilter(List<MyGroupListByUserId> list) {
            groups = list;
        }
        @Override
        protected synchronized FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            if (groups == null) {
                groups = new ArrayList<>();
            }
            if (prefix == null || prefix.length() == 0) {
                results.values = groupsCopy;
                results.count = groupsCopy.size();
            } else {

                String prefixString = prefix.toString();

                int valueCount = groups.size();
                List<MyGroupListByUserId> newValues = new ArrayList<>();

                for (int i = 0; i < valueCount; i++) {
                    MyGroupListByUserId finBean = groups.get(i);
                    String groupName = finBean.getName();

                    // First match against the whole ,non-splitted value
                    if (groupName.contains(prefixString)) {
                        newValues.add(finBean);
                    } else {
                        String[] words = groupName.split(" ");
                        for (String word : words) {
                            if (word.startsWith(prefixString)) {
                                newValues.add(finBean);
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }
        @Override
        protected synchronized void publishResults(CharSequence constraint,
                                                   FilterResults results) {
            // Cleared first, then refilled from the result. The result is either groupsCopy or a
            // new list, never dataList itself.
            dataList.clear();
            dataList.addAll((List<MyGroupListByUserId>) results.values);
            searching = constraint != null && constraint.length() > 0;
            recyclerAdapter.notifyDataSetChanged();
        }
    }
}
