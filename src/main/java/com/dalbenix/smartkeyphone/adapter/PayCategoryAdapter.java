/*
 * Binds payment categories to an icon and a label. getImage is a drawable resource id set
 * directly, and getType supplies the title text.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.PayCategoryBean;

import java.util.List;

/**
 * 支付分类Adapter
 */

public class PayCategoryAdapter extends CommonAdapter<PayCategoryBean> {
    public PayCategoryAdapter(Context context, List<PayCategoryBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory helper, PayCategoryBean item, int position) {
        helper.setImageResource(R.id.iv_pay_item_img, item.getImage());
        helper.setText(R.id.tv_pay_item_title, item.getType());
    }
}
