/*
 * Shows search results for communities, buildings or payment records in a ListView and filters
 * them by typed text. The constructor copies the starting list into allItems. The filter matches
 * against that copy in performFiltering, which Android runs off the main thread. publishResults
 * then clears dataList, refills it with the matches and notifies the list. Which matching rule is
 * used depends on the first item's class, so one adapter is expected to hold one kind of bean.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import com.baideshi.community.R;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.bean.BuildListByCommunityId;
import com.dalbenix.smartkeyphone.bean.CityCommunityBean;
import com.dalbenix.smartkeyphone.bean.LifePayRecordList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 功能：支持搜索的Adapter
 */

public class SearchResultAdapter<T> extends CommonListAdapter<T> implements Filterable {
    /**
     * The full list is kept here because dataList is cleared and refilled on every publish and
     * cannot serve as the source for the next query.
     */
    private List<T> allItems = new ArrayList<>();

    public SearchResultAdapter(Context context, List<T> searchLists, int layoutId) {
        super(context, searchLists, layoutId);
        // Items added to the adapter after construction never reach allItems, so no query can find
        // them.
        allItems.addAll(searchLists);
    }

    /**
     * The filter is created once, on first use, and bound to allItems, so each query searches
     * the full original list rather than dataList, which publishResults rewrites.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SearchFilter(allItems);
        }
        return filter;
    }

    @Override
    protected void convert(ListViewHolder holder, T item, int position) {
        // An item of any other type gets no text, and the row keeps its previous text.
        if (item instanceof CityCommunityBean.CommunitysBean) {
            holder.setText(R.id.tv_search_result, ((CityCommunityBean.CommunitysBean) item).getName());
        } else if (item instanceof BuildListByCommunityId) {
            holder.setText(R.id.tv_search_result, ((BuildListByCommunityId) item).getBuildName());
        } else if (item instanceof LifePayRecordList) {
            holder.setText(R.id.tv_search_result, ((LifePayRecordList) item).getEstateCostSubjectName());
        }
    }

    private SearchFilter filter;

    private class SearchFilter extends Filter {
        private List<T> items;

        public SearchFilter(List<T> items) {
            this.items = items;
        }

        @Override
        protected synchronized FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // The SearchFilter is built from allItems, which is never null here. This branch only
            // guards a null list passed to the constructor.
            if (items == null) {
                items = new ArrayList<>();
            }
            LogUtil2.d("原搜索列表数量: " + items.size());
            LogUtil2.d("contacts copy size: " + allItems.size());
            // A null or empty query returns allItems itself, which restores the full list.
            if (constraint == null || constraint.length() == 0) {
                filterResults.values = allItems;
                filterResults.count = allItems.size();
            } else {
                String words = constraint.toString();
                int len = items.size();
                // If the list is empty, or its first item is none of the three types, no branch
                // runs. values then stays null and count stays 0, so publishResults leaves the
                // list empty.
                if (len > 0 && items.get(0) instanceof CityCommunityBean.CommunitysBean) {
                    LogUtil2.i("是小区搜索................");
                    List<T> newValues = new ArrayList<>();
                    for (int i = 0; i < len; i++) {
                        CityCommunityBean.CommunitysBean community = (CityCommunityBean.CommunitysBean) items.get(i);
                        String value = community.getName();
                        // A community matches when its name contains the query or one of its
                        // space-separated words starts with it. Example: "Gar" matches "North
                        // Garden". A null name would throw here.
                        if (value.contains(words)) {
                            newValues.add((T) community);
                        } else {
                            final String[] words_temp = value.split(" ");
                            int wordCount = words_temp.length;
                            for (int k = 0; k < wordCount; k++) {
                                String word = words_temp[k];
                                if (word.startsWith(words)) {
                                    newValues.add((T) community);
                                    break;
                                }
                            }
                        }
                    }
                    filterResults.values = newValues;
                    filterResults.count = newValues.size();
                } else if (len > 0 && items.get(0) instanceof BuildListByCommunityId) {
                    LogUtil2.i("是楼栋搜索................");
                    List<T> newValues = new ArrayList<>();
                    for (int i = 0; i < len; i++) {
                        BuildListByCommunityId buildListByCommunityId = (BuildListByCommunityId) items.get(i);
                        String value = buildListByCommunityId.getBuildName();
                        // Buildings use the same rule on the building name.
                        if (value.contains(words)) {
                            newValues.add((T) buildListByCommunityId);
                        } else {
                            final String[] words_temp = value.split(" ");
                            int wordCount = words_temp.length;
                            for (int k = 0; k < wordCount; k++) {
                                String word = words_temp[k];
                                if (word.startsWith(words)) {
                                    newValues.add((T) buildListByCommunityId);
                                    break;
                                }
                            }
                        }
                    }
                    filterResults.values = newValues;
                    filterResults.count = newValues.size();
                } else if (len > 0 && items.get(0) instanceof LifePayRecordList) {
                    LogUtil2.i("是缴费记录搜索................");
                    List<T> newValues = new ArrayList<>();
                    for (int i = 0; i < len; i++) {
                        LifePayRecordList lifePayRecordList = (LifePayRecordList) items.get(i);
                        String value = lifePayRecordList.getEstateCostSubjectName();
                        // The month is turned into text with + "", so it matches only on exact
                        // equality. Example: a query of "5" matches month 5, while "0" does not
                        // match month 10.
                        String mouth = lifePayRecordList.getMonth()+"";
                        // Payment records match on the subject name first, then the month, then a
                        // word prefix of the name. Each record is added at most once.
                        if (value.contains(words)) {
                            newValues.add((T) lifePayRecordList);
                        }else if (mouth.equals(words)){
                            newValues.add((T) lifePayRecordList);
                        }else {
                            final String[] words_temp = value.split(" ");
                            int wordCount = words_temp.length;
                            for (int k = 0; k < wordCount; k++) {
                                String word = words_temp[k];
                                if (word.startsWith(words)) {
                                    newValues.add((T) lifePayRecordList);
                                    break;
                                }
                            }
                        }
                    }
                    filterResults.values = newValues;
                    filterResults.count = newValues.size();
                }
            }
            LogUtil2.d("contacts filter results size: " + filterResults.count);
            return filterResults;
        }

        @Override
        protected synchronized void publishResults(CharSequence constraint, FilterResults results) {
            // dataList is emptied first, so a null values leaves the list empty.
            dataList.clear();
            if (results.values != null) {
                dataList.addAll((Collection<? extends T>) results.values);
            }
            LogUtil2.d("publish contacts filter results size: " + results.count);
            // More than zero results calls notifyDataSetChanged. Zero calls
            // notifyDataSetInvalidated, which tells the ListView the data is no longer valid.
            if (results.count > 0) {
                SearchResultAdapter.this.notifyDataSetChanged();
            } else {
                SearchResultAdapter.this.notifyDataSetInvalidated();
            }
        }
    }
}
