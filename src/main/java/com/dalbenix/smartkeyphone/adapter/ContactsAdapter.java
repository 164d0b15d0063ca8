/*
 * Lists contacts grouped by their index value and serves as a SectionIndexer for a fast-scroll
 * index. getSections rebuilds the section names and both position maps in one pass, and the two
 * lookup methods only read those maps, so getSections must run before either lookup. convert shows
 * a group header only on the first row of each run of equal index values.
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
import com.dalbenix.smartkeyphone.bean.UserContacts;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends CommonListAdapter<UserContacts> implements SectionIndexer {

    private List<String> sections;
    private SparseIntArray positionBySection;
    private SparseIntArray sectionByPosition;

    public ContactsAdapter(Context context, List<UserContacts> data, int resId) {
        super(context, data, resId);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // SparseIntArray.get returns 0 for an unknown key, so a section index with no entry maps
        // to the first row.
        return positionBySection.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionByPosition.get(position);
    }

    @Override
    public Object[] getSections() {
        positionBySection = new SparseIntArray();
        sectionByPosition = new SparseIntArray();

        final int COUNT = getCount();
        sections = new ArrayList<>();

        String searchHeader = context.getString(R.string.search_header);
        sections.add(searchHeader);
        positionBySection.put(0, 0);
        sectionByPosition.put(0, 0);

        // Row 0's own index is never read: it always belongs to the search header section. A new
        // section starts whenever a row's index differs from the last section added, e.g. indexes
        // [x, A, A, B] give sections [header, A, B], section starts {0:0, 1:1, 2:3} and row
        // sections {0:0, 1:1, 2:1, 3:2}. A value that comes back after a different one starts a
        // second section with the same name.
        for (int i = 1; i < COUNT; i++) {
            String currentIndex = getItem(i).getIndex();
            LogUtil2.debug("contact adapter get section getHeader:" + currentIndex + " name:" + getItem(i).getName());
            int size = sections.size() - 1;
            if (sections.get(size) == null || sections.get(size).equals(currentIndex)) {
            } else {
                sections.add(currentIndex);
                positionBySection.put(sections.size() - 1, i);
            }
            sectionByPosition.put(i, sections.size() - 1);
        }
        return sections.toArray(new String[sections.size()]);
    }

    @Override
    protected void convert(ListViewHolder holder, UserContacts item, int position) {
        String header = item.getIndex();
        // Compares only with the previous row, matching getSections: the header shows on row 0 and
        // wherever the index changes, and is hidden on later rows of the same run.
        if (position == 0 || !TextUtils.equals(header, items.get(position - 1).getIndex())) {
            //do nothing
        } else {
            header = null;
        }
        holder.setVisibility(R.id.tv_user_header, header == null ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_user_header, header);
        holder.setText(R.id.tv_user_name, item.getName());
    }
}
