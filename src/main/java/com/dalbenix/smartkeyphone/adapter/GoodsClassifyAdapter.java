/*
 * Binds goods categories to a list, styling each row from its checked flag (selected background,
 * activated and bold name) and showing a buy-count badge only when the count is above zero.
 * selectItem, deselectItem and updateBuyCount each change one bean and then refresh the whole
 * list. Selecting one position does not clear any other, so the caller deselects the old one.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.ShopHomeBean;

import java.util.List;

/**
 * 功能：分类列表适配器
 */
public class GoodsClassifyAdapter extends CommonAdapter<ShopHomeBean.GoodBean> {
    public GoodsClassifyAdapter(Context mContext, List<ShopHomeBean.GoodBean> mDataList, int itemResLayoutId) {
        super(mContext, mDataList, itemResLayoutId);
    }

    public void selectItem(int position) {
        // The position must lie within dataList, or get throws IndexOutOfBoundsException.
        dataList.get(position).setChecked(true);
        refresh();
    }

    public void deselectItem(int position) {
        dataList.get(position).setChecked(false);
        refresh();
    }

    @Override
    protected void convert(ViewHolderFactory mHolder, ShopHomeBean.GoodBean item, int position) {
        mHolder.setSelected(R.id.rl_commodity_classify_item, item.isChecked());
        mHolder.setActivated(R.id.tv_commodity_classify_name, item.isChecked());
        mHolder.setText(R.id.tv_commodity_classify_name, item.getGoodsTypeName());
        mHolder.setBold(R.id.tv_commodity_classify_name, item.isChecked());
        // Example: a count of 0 hides the badge while its text is still set to "0"; a count of 2
        // shows "2".
        mHolder.setVisible(R.id.tv_shop_classify_buy_num, item.getBuyCount() > 0);
        mHolder.setText(R.id.tv_shop_classify_buy_num, String.valueOf(item.getBuyCount()));
    }

    public void updateBuyCount(ShopHomeBean.GoodBean goods, int count) {
        goods.setBuyCount(count);
        refresh();
    }
}
