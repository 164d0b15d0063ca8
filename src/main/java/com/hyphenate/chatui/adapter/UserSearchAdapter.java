/*
 * Lists users grouped under their community name and filters them by name through a lazily created
 * Filter. The constructor copies the starting data into originalList. Each filter run searches
 * that copy, and publishResults replaces the shown datas with the matches, so an empty query
 * restores the full list.
 */
package com.hyphenate.chatui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Filter;

import com.baideshi.community.R;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.bean.EstateServiceCallId;

import java.util.ArrayList;
import java.util.List;

public class UserSearchAdapter extends CommonListAdapter<EstateServiceCallId.UserListBean> {
	private List<EstateServiceCallId.UserListBean> originalList = new ArrayList<>();
	private UserFilter filter;

	public UserSearchAdapter(Context context, List<EstateServiceCallId.UserListBean> datas, int layoutId) {
		super(context, datas, layoutId);
		originalList.addAll(datas);
	}

		public Filter getFilter() {
		if (filter == null) {
			// The filter reads originalList, so each non-empty query searches the full list, not
			// the rows left by the previous result.
			filter = new UserFilter(originalList);
		}
		return filter;
	}

	@Override
	protected void convert(ListViewHolder holder, EstateServiceCallId.UserListBean user, int position) {
		String header = user.getCommunityName();
		// The header shows when the row is first or when its community differs from the row above;
		// for example, communities X, X, Y show headers on rows 0 and 2.
		String lastHeader = position == 0 ? header : TextUtils.equals(header, datas.get(position - 1).getCommunityName()) ? null : header;

		holder.setVisible(R.id.tv_user_header, lastHeader == null ? false : true);
		holder.setText(R.id.tv_user_header, user.getCommunityName());
		holder.setText(R.id.tv_user_name, user.getName());
		holder.setRoundImageUrl(R.id.iv_user_avatar, user.getPhotoUrl(), R.drawable.ease_default_avatar, 10);
	}

	private class UserFilter extends Filter {
		private List<EstateServiceCallId.UserListBean> sourceList;

		public UserFilter(List<EstateServiceCallId.UserListBean> list) {
			sourceList = list;
		}

		/**
		 * Runs on the Filter's worker thread; publishResults then applies the result on the UI
		 * thread.
		 */
		@Override
		protected synchronized FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			if (sourceList == null) {
				sourceList = new ArrayList<>();
			}
			LogUtil2.d("contacts original size: " + sourceList.size());
			LogUtil2.d("contacts copy size: " + originalList.size());

			// A null or empty query returns originalList itself, which publishResults copies into
			// datas.
			if (prefix == null || prefix.length() == 0) {
				results.values = originalList;
				results.count = originalList.size();
			}
			else {
				String prefixString = prefix.toString();

				final int count = sourceList.size();
				// With no source rows and a non-empty query, values stays null and count stays 0,
				// so the list is emptied.
				if (count > 0) {
					final ArrayList<EstateServiceCallId.UserListBean> newValues = new ArrayList<>();

					for (int i = 0; i < count; i++) {
						final EstateServiceCallId.UserListBean value = sourceList.get(i);
						// A name matches when it contains the query anywhere; for example, the
						// query an matches Jan.
						final String valueText = value.getName();

						// First match against the whole, non-splitted value
						if (valueText.contains(prefixString)) {
							newValues.add(value);
						}
						else {
							final String[] words = valueText.split(" ");

							for (String word : words) {
								if (word.startsWith(prefixString)) {
									newValues.add(value);
									break;
								}
							}
						}
					}
					results.values = newValues;
					results.count = newValues.size();
				}
			}

			LogUtil2.d("contacts filter results size: " + results.count);
			return results;
		}

		@Override
		protected synchronized void publishResults(CharSequence constraint, FilterResults results) {
			// datas is cleared first so that the shown rows are exactly the result.
			datas.clear();
			if (results.values != null) {
				datas.addAll((List<EstateServiceCallId.UserListBean>) results.values);
			}
			LogUtil2.d("publish contacts filter results size: " + results.count);
			// A result with rows triggers a redraw; an empty result marks the data invalid
			// instead.
			if (results.count > 0) {
				notifyDataSetChanged();
			}
			else {
				notifyDataSetInvalidated();
			}
		}
	}
}
