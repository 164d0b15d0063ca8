/*
 * Lists a city's communities under letter headers and acts as a SectionIndexer for fast scrolling.
 * getSections walks the current items, builds the section labels and fills two SparseIntArray
 * maps. getPositionForSection and getSectionForPosition only read those maps, so getSections must
 * run first: until then the maps are null.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.SectionIndexer;

import com.baideshi.community.R;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.bean.CityCommunityBean;

import java.util.ArrayList;
import java.util.List;

public class CommunitySectionAdapter extends CommonListAdapter<CityCommunityBean.CommunitysBean> implements SectionIndexer {

    /**
     * Section number to the adapter position of that section's first row.
     */
    private SparseIntArray sectionToPosition;
    /**
     * Adapter position to the section number that contains it.
     */
    private SparseIntArray positionToSection;

    public CommunitySectionAdapter(Context context, List<CityCommunityBean.CommunitysBean> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
    }

    @Override
    public int getPositionForSection(int section) {
        // SparseIntArray returns 0 for a key it lacks, so an unknown section maps to position 0.
        return sectionToPosition.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return positionToSection.get(position);
    }

    /**
     * Rebuilds both maps on every call, from the items present right now. Call it again after the
     * data changes.
     */
    @Override
    public Object[] getSections() {
        sectionToPosition = new SparseIntArray();
        positionToSection = new SparseIntArray();
        int count = getCount();
        List<String> list = new ArrayList<>();
        // Section 0 is always the search header and always owns position 0; the index of item 0 is
        // never read.
        list.add(context.getString(R.string.search_header));
        sectionToPosition.put(0, 0);
        positionToSection.put(0, 0);
        // Items with indexes A, A, B at positions 1 to 3 give the sections [header, A, B]. They
        // map section 1 to position 1 and section 2 to position 3, and map positions 1, 2, 3 to
        // sections 1, 1, 2.
        for (int i = 1; i < count; i++) {
            String letter = getItem(i).getIndex();
            LogUtil2.d("contact adapter get section getHeader:" + letter + " name:" + getItem(i).getIndex());
            int section = list.size() - 1;
            // A new section starts only when the index differs from the previous label. A letter
            // that comes back later after another letter opens a second section.
            if (list.get(section) != null && !list.get(section).equals(letter)) {
                list.add(letter);
                section++;
                sectionToPosition.put(section, i);
            }
            positionToSection.put(i, section);
        }
        return list.toArray(new String[list.size()]);
    }

    @Override
    protected void convert(ListViewHolder holder, CityCommunityBean.CommunitysBean item, int position) {
        // Hides the header when this row's index matches the row above, so each group shows its
        // letter once.
        String text = item.getIndex();
        if (position != 0 && TextUtils.equals(text, getItem(position - 1).getIndex()))
            text = null;

        holder.setVisibility(R.id.header, text == null ? View.GONE : View.VISIBLE);
        holder.setText(R.id.header, text);

        holder.setText(R.id.tv_switch_address, item.getName());
    }
}
