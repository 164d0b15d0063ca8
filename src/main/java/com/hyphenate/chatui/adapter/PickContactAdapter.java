/*
 * Lists contacts for picking, with letter headers, check marks and fast-scroll sections. Contacts
 * whose id is in selectedIds are shown as fixed selections; the others toggle when
 * ContactCheckListener calls toggleCheck, and the checked array records both kinds. getSections
 * builds the two section maps that getPositionForSection and getSectionForPosition read, so it
 * must run before either of them.
 */
package com.hyphenate.chatui.adapter;

import com.hyphenate.easeui.utils.EaseUserUtils;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SectionIndexer;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PickContactAdapter extends CommonListAdapter<EaseUser> implements SectionIndexer {
    /**
     * Holds one flag per contact and is sized at construction, so the data list must keep that
     * size.
     */
    public boolean[] checked;
    private List<String> selectedIds;

    /**
     * Both maps are rebuilt on each getSections call; a missing key reads as 0, which is the
     * search header section.
     */
    private SparseIntArray positionToSection;
    private SparseIntArray sectionToPosition;

    public PickContactAdapter(Context context, List<EaseUser> datas, List<String> selectedIds, int layoutId) {
        super(context, datas, layoutId);
        this.checked = new boolean[datas.size()];
        this.selectedIds = selectedIds;
    }

    @Override
    public int getPositionForSection(int section) {
        return sectionToPosition.get(section);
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
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.search_header));
        sectionToPosition.put(0, 0);
        positionToSection.put(0, 0);
        // Position 0 is always mapped to the search header, so the scan starts at 1. For example,
        // initials A, A, B at positions 1 to 3 give sections [search, A, B], with section 1 at
        // position 1, section 2 at position 3, and position 2 in section 1.
        for (int i = 1; i < count; i++) {
            EaseUser user = getItem(i);
            if (user != null) {
                String header = user.getInitialLetter();
                LogUtil2.d("contact adapter get section getHeader:" + header + " name:" + user.getTEaseMobID());
                int headerCount = list.size() - 1;
                // A new section opens only when the initial differs from the last one added, so
                // contacts must arrive sorted by initial or the same letter appears as several
                // sections.
                if (list.get(headerCount) != null && !list.get(headerCount).equals(header)) {
                    list.add(header);
                    sectionToPosition.put(++headerCount, i);
                }
                positionToSection.put(i, headerCount);
            }
        }
        return list.toArray(new String[list.size()]);
    }

    @Override
    protected void convert(ListViewHolder holder, EaseUser user, int position) {
        String username = user.getTEaseMobID();
        boolean selected = selectedIds != null && selectedIds.contains(username);
        ImageView check = (ImageView) holder.getView(R.id.iv_user_check);
        String header = user.getInitialLetter();
        EaseUser lastUser = position == 0 ? null : getItem(position - 1);
        String lastHeader = lastUser == null ? null : lastUser.getInitialLetter();

        // The header shows on the first row, or when a non-empty initial differs from the previous
        // contact's initial.
        holder.setVisible(R.id.tv_user_header, position == 0 || StringUtil.isNotEmpty(header) && !header.equals(lastHeader));
        holder.setText(R.id.tv_user_header, header);
        holder.setText(R.id.tv_user_name, EaseUserUtils.getUserTitle(context, user));
        holder.setImageUrl(R.id.iv_user_avatar, user.getPhotoUrl(), R.drawable.ic_conversation_avatar_default);

        // Preselected contacts get the gray box and are forced into checked, so they count as
        // picked even without a click.
        if (selected) {
            check.setImageResource(R.drawable.em_checkbox_bg_gray_selector);
            check.setSelected(true);
            checked[position] = true;
        }
        else {
            check.setImageResource(R.drawable.em_checkbox_bg_selector);
            check.setSelected(checked[position]);
        }
        holder.getItemView().setOnClickListener(ContactCheckListener.create(this, selected, check, position));
    }

    void toggleCheck(boolean checkEnable, ImageView check, int position, View view) {
        if (checkEnable) {
            check.setSelected(true);
        }
        else {
            checked[position] = !check.isSelected();
            check.setSelected(checked[position]);
        }
    }
}
