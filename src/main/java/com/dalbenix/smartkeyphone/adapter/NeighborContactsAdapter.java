package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.Filter;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact list adapter with filtering by name and sex. contactsCopy holds the full unfiltered list
 * so an empty query can bring it back, and every query searches it.
 */
public class NeighborContactsAdapter extends CommonAdapter<EaseUser> {

    private List<EaseUser> contactsCopy = new ArrayList<>();
    private ContactFilter filter;
    private RecyclerView.Adapter adapter;
    /** True while dataList holds the result of a non-empty query. */
    private boolean searching;

    public NeighborContactsAdapter(Context context, List<EaseUser> list, int layoutResId) {
        super(context, list, layoutResId);
        // The snapshot is taken here and again in getFilter after the list was loaded anew.
        contactsCopy.addAll(list);
    }

    public Filter getFilter() {
        if (filter == null) {
            // The filter holds contactsCopy, the full unfiltered list, not the live dataList.
            // Matching always runs over every contact, whatever the previous query was.
            filter = new ContactFilter(contactsCopy);
        }
        // While no query narrows dataList, it holds every contact loaded so far (a refresh or a
        // later page too), so the copy is taken from it again.
        if (!searching && !contactsCopy.equals(dataList)) {
            contactsCopy.clear();
            contactsCopy.addAll(dataList);
        }
        return filter;
    }

    /**
     * The adapter set here is the one notified after filtering. It must be set before any results
     * are published.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void convert(ViewHolderFactory viewHolder, EaseUser item, int position) {
        viewHolder.setText(R.id.tv_neighbor_name, item.getName());
        viewHolder.setRoundImageUrl(R.id.iv_neighbor_avatar, item.getPhotoUrl(),
                R.drawable.default_icon, 10);

        viewHolder.setVisible(R.id.iv_neighbor_sex, StringUtil.isNotEmpty(item.getSex()));
        viewHolder.setSelected(R.id.iv_neighbor_sex, "2".equals(item.getSex()));

        viewHolder.setText(R.id.tv_neighbor_dynamic, item.getPostDetail());
        viewHolder.setText(R.id.tv_neighbor_dynamic_time, item.getLastPostTime());
    }

    private class ContactFilter extends Filter {
        private List<EaseUser> items;

        public ContactFilter(List<EaseUser> list) {
            this.items = list;
        }

        @Override
        protected synchronized FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (items == null) {
                items = new ArrayList<>();
            }

            LogUtil2.debug("群成员列表数量: " + items.size());
            LogUtil2.debug("contacts copy size: " + contactsCopy.size());

            // A null or empty query returns the full copy with no matching.
            if (constraint == null || constraint.length() == 0) {
                results.values = contactsCopy;
                results.count = contactsCopy.size();
            } else {
                String match = constraint.toString();
                int listSize = items.size();

                // With no items and a non-empty query, values stays null and count stays 0.
                // publishResults then leaves the list empty.
                if (listSize > 0) {
                    List<EaseUser> matchItems = new ArrayList<>();
                    for (int i = 0; i < listSize; i++) {
                        EaseUser user = items.get(i);
                        String name = user.getName();
                        // A sex value of "1" maps to the male label; every other value maps to the
                        // female label.
                        String sex = "1".equals(user.getSex().trim()) ? "男" : "女";
                        // 安照姓名过滤
                        if (name.contains(match)) {
                            matchItems.add(user);
                        }
                        // 按照性别过滤
                        else if (sex.equals(match)) {
                            matchItems.add(user);
                        }
                        else if (sex.equals(match)) {
                            matchItems.add(user);
                        }
                        // 按照模糊查询过滤
                        else {
                            // Last check: a user matches if any space-separated part of the name
                            // starts with the query. The break stops the same user being added
                            // twice.
                            String[] nameItem = name.split(" ");
                            for (String item : nameItem) {
                                if (item.startsWith(match)) {
                                    matchItems.add(user);
                                    break;
                                }
                            }
                        }
                    }

                    results.values = matchItems;
                    results.count = matchItems.size();
                }
            }

            LogUtil2.debug("contacts filter results size: " + results.count);
            return results;
        }

        @Override
        protected synchronized void publishResults(CharSequence constraint, FilterResults results) {
            // The list is cleared first so it holds only this result. The cast relies on values
            // being a List of EaseUser, as set in performFiltering.
            dataList.clear();
            if (results.values != null) {
                dataList.addAll((List<EaseUser>) results.values);
            }
            searching = constraint != null && constraint.length() > 0;
            LogUtil2.debug("publish neighbors filter results size: " + results.count);
            // This notifies the adapter given to setAdapter, not this adapter.
            adapter.notifyDataSetChanged();
        }
    }
}
