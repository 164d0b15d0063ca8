/*
 * Wires MyShippingDetailsFragment's annotated fields to views in its layout and releases them
 * again. bind looks up each id with findRequiredView, casts it to the field's declared type and
 * stores it on the fragment; the trace button is not stored but gets a click listener that calls
 * the fragment's onClick. unbind nulls the same 21 fields so the fragment keeps no views once its
 * view is destroyed; the fragment reaches it through ButterKnife.unbind in onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class MyShippingDetailsFragment$$ViewBinder<T extends MyShippingDetailsFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * target is final because the anonymous click listener at the end captures it. The single
     * local view is reused for every lookup: each pair of lines finds one id and then casts and
     * assigns it, and the quoted text names the field in the exception findRequiredView throws
     * when the id is absent from source.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        // castView takes its type from the field, so a layout whose title_bar is not an
        // AppTitleBar fails here at bind time rather than at first use.
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        // The number container is bound apart from its text so initData can hide the whole block
        // by state.
        view = finder.findRequiredView(source, R.id.ll_delivery_number_info, "field 'llDeliveryNumberInfo'");
        target.llDeliveryNumberInfo = finder.castView(view, R.id.ll_delivery_number_info, "field 'llDeliveryNumberInfo'");
        view = finder.findRequiredView(source, R.id.tv_delivery_number, "field 'tvDeliveryNumber'");
        target.tvDeliveryNumber = finder.castView(view, R.id.tv_delivery_number, "field 'tvDeliveryNumber'");
        // Shipper, recipient and goods rows follow; every field assigned in this method also has
        // to be cleared in unbind, or the fragment would hold a view after it is gone.
        view = finder.findRequiredView(source, R.id.tv_delivery_shipping_name, "field 'tvDeliveryShippingName'");
        target.tvDeliveryShippingName = finder.castView(view, R.id.tv_delivery_shipping_name, "field 'tvDeliveryShippingName'");
        view = finder.findRequiredView(source, R.id.tv_delivery_shipping_phone, "field 'tvDeliveryShippingPhone'");
        target.tvDeliveryShippingPhone = finder.castView(view, R.id.tv_delivery_shipping_phone, "field 'tvDeliveryShippingPhone'");
        view = finder.findRequiredView(source, R.id.tv_delivery_shipping_address, "field 'tvDeliveryShippingAddress'");
        target.tvDeliveryShippingAddress = finder.castView(view, R.id.tv_delivery_shipping_address, "field 'tvDeliveryShippingAddress'");
        view = finder.findRequiredView(source, R.id.tv_delivery_recipient_name, "field 'tvDeliveryRecipientName'");
        target.tvDeliveryRecipientName = finder.castView(view, R.id.tv_delivery_recipient_name, "field 'tvDeliveryRecipientName'");
        view = finder.findRequiredView(source, R.id.tv_delivery_recipient_phone, "field 'tvDeliveryRecipientPhone'");
        target.tvDeliveryRecipientPhone = finder.castView(view, R.id.tv_delivery_recipient_phone, "field 'tvDeliveryRecipientPhone'");
        view = finder.findRequiredView(source, R.id.tv_delivery_recipient_address, "field 'tvDeliveryRecipientAddress'");
        target.tvDeliveryRecipientAddress = finder.castView(view, R.id.tv_delivery_recipient_address, "field 'tvDeliveryRecipientAddress'");
        view = finder.findRequiredView(source, R.id.tv_delivery_goods_name, "field 'tvDeliveryGoodsName'");
        target.tvDeliveryGoodsName = finder.castView(view, R.id.tv_delivery_goods_name, "field 'tvDeliveryGoodsName'");
        view = finder.findRequiredView(source, R.id.tv_delivery_weight, "field 'tvDeliveryWeight'");
        target.tvDeliveryWeight = finder.castView(view, R.id.tv_delivery_weight, "field 'tvDeliveryWeight'");
        view = finder.findRequiredView(source, R.id.tv_delivery_weight_price, "field 'tvDeliveryWeightPrice'");
        target.tvDeliveryWeightPrice = finder.castView(view, R.id.tv_delivery_weight_price, "field 'tvDeliveryWeightPrice'");
        view = finder.findRequiredView(source, R.id.tv_delivery_insured, "field 'tvDeliveryInsured'");
        target.tvDeliveryInsured = finder.castView(view, R.id.tv_delivery_insured, "field 'tvDeliveryInsured'");
        view = finder.findRequiredView(source, R.id.tv_delivery_insured_price, "field 'tvDeliveryInsuredPrice'");
        target.tvDeliveryInsuredPrice = finder.castView(view, R.id.tv_delivery_insured_price, "field 'tvDeliveryInsuredPrice'");
        view = finder.findRequiredView(source, R.id.tv_delivery_company_name, "field 'tvDeliveryCompanyName'");
        target.tvDeliveryCompanyName = finder.castView(view, R.id.tv_delivery_company_name, "field 'tvDeliveryCompanyName'");
        view = finder.findRequiredView(source, R.id.tv_delivery_pay_type, "field 'tvDeliveryPayType'");
        target.tvDeliveryPayType = finder.castView(view, R.id.tv_delivery_pay_type, "field 'tvDeliveryPayType'");
        view = finder.findRequiredView(source, R.id.tv_delivery_total_price, "field 'tvDeliveryTotalPrice'");
        target.tvDeliveryTotalPrice = finder.castView(view, R.id.tv_delivery_total_price, "field 'tvDeliveryTotalPrice'");
        view = finder.findRequiredView(source, R.id.tv_delivery_remark, "field 'tvDeliveryRemark'");
        target.tvDeliveryRemark = finder.castView(view, R.id.tv_delivery_remark, "field 'tvDeliveryRemark'");
        // The taking rows and their container come last; initData shows that container only for
        // state "3".
        view = finder.findRequiredView(source, R.id.tv_delivery_taking_name, "field 'tvDeliveryTakingName'");
        target.tvDeliveryTakingName = finder.castView(view, R.id.tv_delivery_taking_name, "field 'tvDeliveryTakingName'");
        view = finder.findRequiredView(source, R.id.tv_delivery_taking_phone, "field 'tvDeliveryTakingPhone'");
        target.tvDeliveryTakingPhone = finder.castView(view, R.id.tv_delivery_taking_phone, "field 'tvDeliveryTakingPhone'");
        view = finder.findRequiredView(source, R.id.ll_delivery_taking_info, "field 'llDeliveryTakingInfo'");
        target.llDeliveryTakingInfo = finder.castView(view, R.id.ll_delivery_taking_info, "field 'llDeliveryTakingInfo'");
        // tv_look_trace has no field, but findRequiredView still makes the button mandatory in the
        // layout.
        view = finder.findRequiredView(source, R.id.tv_look_trace, "method 'onClick'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears each field bind assigned, in the same order; the trace button's listener is left on
     * the button.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.llDeliveryNumberInfo = null;
        target.tvDeliveryNumber = null;
        target.tvDeliveryShippingName = null;
        target.tvDeliveryShippingPhone = null;
        target.tvDeliveryShippingAddress = null;
        target.tvDeliveryRecipientName = null;
        target.tvDeliveryRecipientPhone = null;
        target.tvDeliveryRecipientAddress = null;
        target.tvDeliveryGoodsName = null;
        target.tvDeliveryWeight = null;
        target.tvDeliveryWeightPrice = null;
        target.tvDeliveryInsured = null;
        target.tvDeliveryInsuredPrice = null;
        target.tvDeliveryCompanyName = null;
        target.tvDeliveryPayType = null;
        target.tvDeliveryTotalPrice = null;
        target.tvDeliveryRemark = null;
        target.tvDeliveryTakingName = null;
        target.tvDeliveryTakingPhone = null;
        target.llDeliveryTakingInfo = null;
    }
}
