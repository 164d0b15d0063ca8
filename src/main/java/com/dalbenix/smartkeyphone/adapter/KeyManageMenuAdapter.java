/*
 * RecyclerView adapter for key management menu entries that binds only each entry's image into the
 * row's image view. The row layout is whatever layout id the caller passes to the constructor.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.IndexMenuList;

import java.util.List;

public class KeyManageMenuAdapter extends CommonAdapter<IndexMenuList> {

    public KeyManageMenuAdapter(Context context, List<IndexMenuList> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, IndexMenuList data, int position) {
        holder.setImage(R.id.iv_key_menu_image, data.getImage());
    }
}
