/*
 * Shows chat conversations with a name, avatar, group member count and optional check mark, and
 * narrows them by display name through a Filter. The constructor keeps conversationsCopy, a
 * snapshot of the initial list. The filter starts from the adapter's own dataList, which
 * publishResults clears and refills, so a later search may run over an already narrowed list
 * unless the snapshot is larger. An empty prefix restores the snapshot. Names and avatars come
 * from EaseUserUtils.userCache, keyed by conversation id, with a group prefix for group chats.
 */
package com.hyphenate.chatui.adapter;

import android.content.Context;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.EaseUserInfoLoader;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.bean.MyGroupListByUserId;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.ArrayList;
import java.util.List;

public class ConversationAdapter extends CommonListAdapter<EMConversation> {
	private boolean showCheck = false;
	public boolean[] checkedStates;
	private List<EMConversation> conversationsCopy;
	private ConversationFilter filterInstance;


	public ConversationAdapter(Context context, List<EMConversation> objects,
							   int layoutResId) {
		super(context, objects, layoutResId);
		// One flag per conversation, sized at construction; convert reads it by position.
		checkedStates = new boolean[objects.size()];
		conversationsCopy = new ArrayList<>();
		conversationsCopy.addAll(objects);
	}

		public Filter getFilter() {
		// Created once and reused, so its conversations list stays the same dataList object that
		// publishResults refills.
		if (filterInstance == null){
			filterInstance = new ConversationFilter(dataList);
		}
		return filterInstance;
	}

	@Override
	protected void convert(ListViewHolder holder, EMConversation data, int position) {
		String conversationId = data.conversationId();
		if (data.getType() == EMConversation.EMConversationType.GroupChat) {
			// Group ids get the same prefix here and in performFiltering, so both look up the same
			// cache key.
			conversationId = ".-.+group" + conversationId;
			MyGroupListByUserId myGroupListByUserId  = UserDataManager.findGroupById(data.conversationId());
			// A group missing from UserDataManager shows an empty count instead of the user number
			// in parentheses.
			holder.setText(R.id.tv_group_member_count, myGroupListByUserId == null ? "":"("+myGroupListByUserId.getUserNumber()+"人)");
		} else {
			holder.setText(R.id.tv_group_member_count, "");
		}

		ImageView imageView = (ImageView) holder.getView(R.id.iv_user_avatar);
		TextView view = (TextView)holder.getView(R.id.tv_user_name);

        EaseUser userInfo =  EaseUserUtils.userCache.get(conversationId);
        // On a cache miss the loader receives both views and fills them itself.
        if (userInfo == null) {
            new EaseUserInfoLoader(context, conversationId, imageView, view).load();
        } else {
			view.setText(userInfo.getShowName());
			ActivityHelper.loadImage(context, imageView, userInfo.getPhotoUrl(), userInfo.getChatPlacePhoto());
        }

		holder.setVisible(R.id.iv_user_check, showCheck);
		holder.setChecked(R.id.iv_user_check, checkedStates[position]);
	}

	public void setShowCheck(boolean mode) {
		showCheck = mode;
	}
	
	public boolean isAnyChecked() {
		for (boolean s : checkedStates) {
			if (s)
				return true;
		}
		return false;
	}

	private class ConversationFilter extends Filter {

		List<EMConversation> conversations = null;

		public ConversationFilter(List<EMConversation> list) {
			conversations = list;
		}

		@Override
		protected synchronized FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			if (conversations == null) {
				conversations = new ArrayList<>();
			}
			LogUtil2.debug("旧的会话列表: " + conversations.size());
			LogUtil2.debug("复制的会话列表: " + conversationsCopy.size());
			if (prefix == null || prefix.length() == 0) {
				results.values = conversationsCopy;
				results.count = conversationsCopy.size();
			} else {
				// When the snapshot holds more items than the current source, as after a search
				// narrowed dataList, searching switches to the snapshot from then on.
				if (conversationsCopy.size() > conversations.size()){
					conversations = conversationsCopy;
				}
				String prefixString = prefix.toString();

				int valueCount = conversations.size();
				List<EMConversation> newValues = new ArrayList<>();

				for (int i = 0; i < valueCount; i++) {
					EMConversation finBean = conversations.get(i);
					String username = finBean.conversationId();
					if (finBean.getType() == EMConversation.EMConversationType.GroupChat) {
						username = ".-.+group" + username;
					}
					EaseUser user = EaseUserUtils.getUser(username);

					// A conversation with no user entry gets an empty name, which no non-empty
					// prefix matches. Example: prefix "an" keeps a conversation shown as "Dan Li",
					// because the name contains it.
					String username2 = user == null ? "" : user.getShowName();

					// First match against the whole ,non-splitted value
					if (username2.contains(prefixString)) {
						newValues.add(finBean);
					} else {
						String[] words = username2.split(" ");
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
			LogUtil2.debug("匹配结果数量: " + results.count);
			return results;
		}

		@Override
		protected synchronized void publishResults(CharSequence constraint,
				FilterResults results) {

			dataList.clear();
			dataList.addAll((List<EMConversation>) results.values);
			LogUtil2.debug("publish conversation filter results size: " + results.count);
			// An empty result invalidates the list instead of only signalling a change.
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}

		}
	}
}
