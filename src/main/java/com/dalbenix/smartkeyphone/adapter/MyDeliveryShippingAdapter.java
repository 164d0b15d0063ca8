/*
 * Renders each sent parcel's courier, time, prompt, waybill number, goods and freight line. A tap
 * on the state text reaches the presenter's detail view through ShippingStateClickListener and
 * onStateClick.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList;
import com.dalbenix.smartkeyphone.ui.delivery.MyShippingPresenter;

import java.util.List;

/**
 * 我的寄件
 */
public class MyDeliveryShippingAdapter extends CommonAdapter<MyDeliveryShippingList> {

    private MyShippingPresenter callback;

    public MyDeliveryShippingAdapter(Context context, List<MyDeliveryShippingList> list, int layoutId, MyShippingPresenter callback) {
        super(context, list, layoutId);

        this.callback = callback;

    }

    @Override
    protected void convert(ViewHolderFactory holder, final MyDeliveryShippingList item, int position) {
        holder.setImageUrl(R.id.iv_delivery_shipping_avatar, item.getDeliveryCompanyImage(), R.drawable.list_delivery_shipping_avatar_default);
        holder.setText(R.id.tv_delivery_company, item.getDeliveryCompanyName());
        holder.setText(R.id.tv_delivery_time, item.getCreateTime());
        holder.setText(R.id.tv_delivery_content, item.getPrompt());
        // The label part is wrapped in a grey font tag and parsed with Html.fromHtml, so only the
        // prefix is coloured and the value keeps the view's own colour.
        holder.setText(R.id.tv_delivery_number, Html.fromHtml("<font color='#666666'>运单号: </font>" + item.getDeliveryNum()));
        holder.setText(R.id.tv_delivery_goods_name, Html.fromHtml("<font color='#666666'>物品: </font>" + item.getGoodsName()));

        String formatText;
        // Codes "0" to "4" each pick their own payment phrase; any other value, null included,
        // falls back to the generic paid-online phrase. E.g. a total of 12.5 with code "4" gives
        // "¥12.5，收件人付款".
        String payType = item.getPayType();
        if ("3".equals(payType)) {
            formatText = "¥%1$s，已线下支付";
        } else if ("0".equals(payType)) {
            formatText = "¥%1$s，已支付宝支付";
        } else if ("1".equals(payType)) {
            formatText = "¥%1$s，已微信支付";
        } else if ("2".equals(payType)) {
            formatText = "¥%1$s，已钱包支付";
        } else if ("4".equals(payType)) {
            formatText = "¥%1$s，收件人付款";
        } else {
            formatText = "¥%1$s，已线上支付";
        }
        String payInfo = String.format(formatText, item.getTotalMoney());
        holder.setText(R.id.tv_delivery_pay_info, Html.fromHtml("<font color='#666666'>运费: </font>" + payInfo));

        holder.setOnClickListener(R.id.tv_delivery_state, ShippingStateClickListener.create(this,item));
    }

    /**
     * Hands the whole item to the presenter to show its shipping detail.
     */
    void onStateClick(MyDeliveryShippingList item, View view) {
        callback.showShippingDetail(item);
    }
}
