/*
 * Lists camera search keywords, putting each string into tv_search_history.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;

import java.util.List;

/**
 * Camera search history: one keyword per row.
 */
public class MonitorItemEntity extends CommonAdapter<String> {

    public MonitorItemEntity(Context context, List<String> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, String keyword, int position) {
        // The keyword is shown verbatim, with no trimming or empty check.
        holder.setText(R.id.tv_search_history, keyword);
    }
}
