/*
 * Lists the regional price options for one flow refill and turns a buy tap into an order. Each
 * row's buy button gets a RegionBuyClickListener holding that region. onBuyClick copies the
 * region's price into the current refill and hands it to the presenter. The refill can be swapped
 * with setRefill, and later taps use the new one.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.view.View;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.PhoneBillFlowRefill;
import com.dalbenix.smartkeyphone.ui.index.PhoneFlowRefillPresenter;

import java.util.List;

public class RefillRegionAdapter extends CommonAdapter<PhoneBillFlowRefill.RefillFlowRegion> {

    private PhoneFlowRefillPresenter listener;
    /**
     * Shared by all rows and changed in place by onBuyClick, so the price of the last tapped
     * region stays on it.
     */
    private PhoneBillFlowRefill refill;

    public RefillRegionAdapter(Context context, List<PhoneBillFlowRefill.RefillFlowRegion> data, int resId,
                               PhoneFlowRefillPresenter listener, PhoneBillFlowRefill refill) {
        super(context, data, resId);
        this.listener = listener;
        this.refill = refill;
    }

    /** The refill that the region rows order from now on: the goods the user picked. */
    public void setRefill(PhoneBillFlowRefill refill) {
        this.refill = refill;
    }

    @Override
    protected void convert(ViewHolderFactory holder, PhoneBillFlowRefill.RefillFlowRegion item, int position) {
        String type = item.getType();
        holder.setText(R.id.tv_refill_flow_price, String.format("%1$s元", item.getPrice()));
        // Type "1" selects the provincial label and text; any other value, null included, selects
        // the nationwide ones.
        holder.setText(R.id.tv_refill_flow_region, "1".equals(type) ? "省内" : "全国");
        holder.setText(R.id.tv_refill_flow_content, "1".equals(type) ? "省内可用，即时生效，月底生效" : "国内可用，即时生效，月底生效");
        holder.setOnClickListener(R.id.tv_refill_flow_region_buy, RegionBuyClickListener.create(this, item));
    }

    void onBuyClick(PhoneBillFlowRefill.RefillFlowRegion data, View item) {
        refill.setFavorablePrice(data.getPrice());
        listener.selectRefill(refill);
    }
}
