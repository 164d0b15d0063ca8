/*
 * Binds life-app entries to a name and a local drawable. getImage is passed as a resource id to
 * setImageResource, so no image is loaded from a path or url.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.LifeAppList;

import java.util.List;

/**
 * 生活应用Adapter
 */

public class LifeAppAdapter extends CommonAdapter<LifeAppList> {
    public LifeAppAdapter(Context context, List<LifeAppList> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory helper, LifeAppList item, int position) {
        helper.setImageResource(R.id.iv_life_app_image, item.getImage());
        helper.setText(R.id.tv_life_app_name, item.getName());
    }
}
