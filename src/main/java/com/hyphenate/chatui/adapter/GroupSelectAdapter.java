/*
 * Shows selectable groups with avatar, name and member count, and reads each row's tick from the
 * public checked array, which callers write and hasChecked scans.
 */
package com.hyphenate.chatui.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;
import com.dalbenix.smartkeyphone.bean.MyGroupListByUserId;

import java.util.List;

public class GroupSelectAdapter extends CommonListAdapter<MyGroupListByUserId> {
	/**
	 * Holds one entry per group and is sized from the list at construction, so the data list must
	 * not grow afterwards or convert indexes past its end.
	 */
	public boolean[] checked;

	public GroupSelectAdapter(Context context, List<MyGroupListByUserId> datas, int layoutId) {
		super(context, datas, layoutId);
		checked = new boolean[datas.size()];
	}

	@Override
	protected void convert(ListViewHolder holder, MyGroupListByUserId group, int position) {
		holder.setChecked(R.id.iv_user_check, checked[position]);
		holder.setImageUrl(R.id.iv_group_avatar, group.getPhotoUrl(), R.drawable.ic_conversation_group_avatar);
		holder.setText(R.id.tv_group_name, group.getName());
		holder.setText(R.id.tv_group_member_count, "(" + group.getUserNumber() + "人)");
	}

	public boolean hasChecked() {
		for (boolean check : checked) {
			if (check) {
				return true;
			}
		}
		return false;
	}
}
