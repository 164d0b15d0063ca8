/*
 * Feeds shop notice strings to the marquee layout, writing each string into the row's
 * tv_shop_notice text view.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.widget.marqueelayout.MarqueeBaseAdapter;

import java.util.List;

/**
 * 商店公告通知 Adapter
 */
public class ShopNoticeAdapter extends MarqueeBaseAdapter<String>{

    public ShopNoticeAdapter(Context context, List<String> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(ViewHolderFactory helper, String item, int position) {
        // The notice string is shown exactly as given.
        helper.setText(R.id.tv_shop_notice, item);
    }
}
