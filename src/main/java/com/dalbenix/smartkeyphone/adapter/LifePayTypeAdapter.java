/*
 * Binds each payment type to an image from its picture path and a title from its cost subject
 * name. The default life-pay drawable is the image placeholder. The view ids match
 * PayCategoryAdapter's, so both bind the same set of views.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.LifePayTypeEntity;

import java.util.List;

/**
 * 缴费类型Adapter
 */

public class LifePayTypeAdapter extends CommonAdapter<LifePayTypeEntity> {
    public LifePayTypeAdapter(Context context, List<LifePayTypeEntity> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory helper, LifePayTypeEntity item, int position) {
        helper.setImagePath(R.id.iv_pay_item_img, item.getPicturePath(), R.drawable.list_life_pay_default);
        helper.setText(R.id.tv_pay_item_title, item.getEstateCostSubjectName());
    }
}
