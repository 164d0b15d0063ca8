/*
 * Shows unlock-record filter options as recycler rows, each with its title and selected state.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.UnlockRecordFilter;

import java.util.List;

public class UnlockRecordFilterAdapter extends CommonAdapter<UnlockRecordFilter> {

    public UnlockRecordFilterAdapter(Context context, List<UnlockRecordFilter> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, UnlockRecordFilter item, int position) {
        holder.setText(R.id.tv_filter_title, item.getTitle());
        // The selected state comes only from the item. Changing the active filter means updating
        // the items' flags and rebinding.
        holder.setSelected(R.id.tv_filter_title, item.isSelected());
    }
}
