/*
 * Shows a list of strings, with each string set directly as one row's menu title.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;

import java.util.List;

public class ManageMenuAdapter extends CommonAdapter<String> {
    public ManageMenuAdapter(Context context, List<String> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, String item, int position) {
        holder.setText(R.id.tv_manage_menu_title, item);
    }
}
