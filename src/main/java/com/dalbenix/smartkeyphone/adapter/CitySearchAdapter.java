/*
 * Lists cities with a letter header over each index group and filters them by the typed text. The
 * constructor copies the full list into originalList. The filter searches that copy on the filter
 * thread and then replaces the adapter's dataList on the UI thread. The header logic compares each
 * row with the row above, so the list must be ordered by index.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import com.baideshi.community.R;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.bean.CityEntity;

import java.util.ArrayList;
import java.util.List;

public class CitySearchAdapter extends CommonListAdapter<CityEntity.CityListBean> implements Filterable {

    /**
     * A separate copy of the starting list. Clearing dataList during publishing leaves it intact,
     * so an empty query can always restore every city.
     */
    private List<CityEntity.CityListBean> originalList = new ArrayList<>();
    private CityFilter filter;

    public CitySearchAdapter(Context context, List<CityEntity.CityListBean> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
        originalList.addAll(list);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // Built once and kept. It reads the constructor snapshot, which filter passes do not
            // change.
            filter = new CityFilter(originalList);
        }
        return filter;
    }

    @Override
    protected void convert(ListViewHolder holder, CityEntity.CityListBean item, int position) {
        // The header shows only on the first row of each index group. For rows with indexes A, A,
        // B, the headers appear at positions 0 and 2.
        String text = item.getIndex();
        if (position != 0 && TextUtils.equals(text, getItem(position - 1).getIndex()))
            text = null;

        holder.setVisibility(R.id.header, text == null ? View.GONE : View.VISIBLE);
        holder.setText(R.id.header, text);

        holder.setText(R.id.tv_switch_address, item.getName());
    }

    private class CityFilter extends Filter {
        private List<CityEntity.CityListBean> cities;

        public CityFilter(List<CityEntity.CityListBean> cities) {
            this.cities = cities;
        }


        /**
         * Runs on the Filter's worker thread. It returns originalList itself for a blank query, or
         * a new list of the matches.
         */
        @Override
        protected synchronized FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new Filter.FilterResults();
            // Guards against a null source so the size and loop below work on an empty list.
            if (cities == null) {
                cities = new ArrayList<>();
            }
            LogUtil2.d("群成员列表数量: " + cities.size());
            LogUtil2.d("contacts copy size: " + originalList.size());
            if (constraint == null || constraint.length() == 0) {
                results.values = originalList;
                results.count = originalList.size();
            } else {
                String searchStr = constraint.toString();
                int count = cities.size();

                // With no cities, values stays null and count stays 0. publishResults then empties
                // the list.
                if (count > 0) {
                    List<CityEntity.CityListBean> keptObjects = new ArrayList<>();

                    for (int i = 0; i < count; i++) {
                        CityEntity.CityListBean contact = cities.get(i);
                        String name = contact.getName();
                        boolean filter = false;
                        // The whole-name containment test runs first. Only names that fail it go
                        // through the per-word prefix test.
                        if (!name.contains(searchStr)) {
                            // match the start of any space-separated word
                            String[] names = name.split(" ");
                            for (String word : names) {
                                if (word.startsWith(searchStr)) {
                                    filter = true;
                                    break;
                                }
                            }
                        } else {
                            filter = true;
                        }
                        if (filter) {
                            keptObjects.add(contact);
                        }

                    }
                    results.values = keptObjects;
                    results.count = keptObjects.size();
                }
            }
            LogUtil2.d("contacts filter results size: " + results.count);
            return results;
        }

        /**
         * Runs on the UI thread. It copies the results into dataList, so the list it received is
         * never stored as the adapter's data.
         */
        @Override
        protected synchronized void publishResults(CharSequence constraint, FilterResults results) {
            dataList.clear();
            if (results.values != null) {
                List<CityEntity.CityListBean> filtered = (List<CityEntity.CityListBean>) results.values;
                dataList.addAll(filtered);
            }
            LogUtil2.d("publish contacts filter results size: " + results.count);
            // An empty result invalidates the data set instead of only reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }
}
