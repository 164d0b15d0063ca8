/*
 * Lists map search results as a name, an address line and a check mark on the selected entry.
 */
package com.hyphenate.chatui.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.MapSearchItem;

import java.util.List;

public class MapSearchAdapter extends CommonAdapter<MapSearchItem> {

    public MapSearchAdapter(Context context, List<MapSearchItem> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, MapSearchItem data, int position) {

        holder.setText(R.id.tv_map_address_primary, data.getName());
        holder.setText(R.id.tv_map_address_second, data.getAddress());
        // Selection lives on each MapSearchItem and is read when the row binds, so a change shows
        // only after that row binds again.
        holder.setVisible(R.id.iv_switch_ok, data.isSelected());
    }
}
