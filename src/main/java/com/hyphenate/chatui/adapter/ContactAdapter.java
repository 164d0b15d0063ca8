/*
 * Binds EaseUser contacts into a letter-grouped list with optional check marks, and serves section
 * indexes for a fast-scroll index. getSections walks the items once. It starts a new section
 * whenever an item's initial letter differs from the last section's, and fills the two maps that
 * getPositionForSection and getSectionForPosition read, so getSections must run before either
 * lookup. convert shows a letter header only on the first item of each group, and grows
 * checkedStates so it is long enough for the bound position.
 */
package com.hyphenate.chatui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.widget.SectionIndexer;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;
import com.renvafen.utils.LogUtil2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactAdapter extends CommonListAdapter<EaseUser> implements
		SectionIndexer {
	private SparseIntArray sectionToPosition;
	private SparseIntArray positionToSection;
	private boolean showCheck = false;
	/**
	 * Holds one flag per item, sized from the list passed in and grown as the list grows. convert indexes it by
	 * position and isAnyChecked scans all of it.
	 */
	public boolean[] checkedStates;
	
	public ContactAdapter(Context context, List<EaseUser> objects,
                          int layoutResId) {
		super(context, objects, layoutResId);
		checkedStates = new boolean[objects.size()];
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Both lookups read maps built by getSections; a key it never stored returns 0, which is
		// the search-header section or the first position.
		return sectionToPosition.get(sectionIndex);
	}

	@Override
	public int getSectionForPosition(int position) {
		return positionToSection.get(position);
	}

	@Override
	public Object[] getSections() {
		sectionToPosition = new SparseIntArray();
		positionToSection = new SparseIntArray();
		int count = getCount();

		List<String> sections = new ArrayList<String>();
		sections.add(getString(R.string.search_header));
		// Position 0 is always put in section 0, the search header, whatever its letter; the scan
		// below therefore starts at item 1.
		sectionToPosition.put(0, 0);
		positionToSection.put(0, 0);
		for (int i = 1; i < count; i++) {
			EaseUser easeUser = getItem(i);
			// A null item gets no entry, so its position later resolves to section 0.
			if (easeUser != null) {
				String header = easeUser.getInitialLetter();
				LogUtil2.debug("contact adapter get section getHeader:" + header
						+ " name:" + easeUser.getTEaseMobID());
				// Example with initials A, A, B at items 1 to 3: item 1 opens section 1, item 2
				// maps to section 1, and item 3 opens section 2 with sectionToPosition 2 to 3.
				int lastIndex = sections.size() - 1;
				if (sections.get(lastIndex) != null
						&& !sections.get(lastIndex).equals(header)) {
					sections.add(header);
					sectionToPosition.put(lastIndex + 1, i);
					positionToSection.put(i, lastIndex + 1);
				} else {
					positionToSection.put(i, lastIndex);
				}
			}
		}

		return sections.toArray(new String[sections.size()]);
	}

	@Override
	protected void convert(ListViewHolder holder, EaseUser data, int position) {
		String header = data.getInitialLetter();
		// show the header only for the first item of each letter group
		if (position != 0 && TextUtils.equals(header, dataList.get(position - 1).getInitialLetter())) {
			header = null;
		}
		holder.setVisible(R.id.tv_user_header, header != null);
		holder.setText(R.id.tv_user_header, header);
		holder.setVisible(R.id.iv_user_check, showCheck);
		// Growing to at least position + 1 keeps the index valid after the list gained items since
		// construction; copyOf pads new slots with false, so added items start unchecked.
		if (position >= checkedStates.length) {
			checkedStates = Arrays.copyOf(checkedStates, Math.max(dataList.size(), position + 1));
		}
		holder.setChecked(R.id.iv_user_check, checkedStates[position]);
		String showName = EaseUserUtils.getUserTitle(context, data);
		// The computed title is stored back on the item, so later getShowName calls return the
		// same title shown here.
		data.setShowName(showName);
		holder.setText(R.id.tv_user_name, showName);
		holder.setImageUrl(R.id.iv_user_avatar, data.getPhotoUrl(),
				R.drawable.ic_conversation_avatar_default);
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
}
