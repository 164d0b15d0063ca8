/*
 * Shows the details of one shipping order passed in as a parcelable under the key "ShippingInfo".
 * setupView sets the status bar colour, gives the title bar's back area a
 * ShippingDetailsClickListener and reads the order into shippingInfo; initData then fills every
 * section from it, choosing visibility and labels by its state and payType. The trace button
 * passes the same order on to DeliveryLogisticsDetailsFragment. initData uses shippingInfo
 * unchecked, so it needs setupView to have run first with a bundle that holds the order.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList;

/**
 * 我的快递
 * 快递详情
 */
public class MyShippingDetailsFragment extends BaseFragment {

    /**
     * The bundle must carry a MyDeliveryShippingList under "ShippingInfo"; without it initData
     * fails on a null shippingInfo.
     */
    public static MyShippingDetailsFragment newInstance(Bundle bundle) {
        MyShippingDetailsFragment fragment = new MyShippingDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_shipping_details;
    }

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;

    @Bind(R.id.ll_delivery_number_info)
    LinearLayout llDeliveryNumberInfo;
    @Bind(R.id.tv_delivery_number)
    TextView tvDeliveryNumber;

    @Bind(R.id.tv_delivery_shipping_name)
    TextView tvDeliveryShippingName;
    @Bind(R.id.tv_delivery_shipping_phone)
    TextView tvDeliveryShippingPhone;
    @Bind(R.id.tv_delivery_shipping_address)
    TextView tvDeliveryShippingAddress;

    @Bind(R.id.tv_delivery_recipient_name)
    TextView tvDeliveryRecipientName;
    @Bind(R.id.tv_delivery_recipient_phone)
    TextView tvDeliveryRecipientPhone;
    @Bind(R.id.tv_delivery_recipient_address)
    TextView tvDeliveryRecipientAddress;

    @Bind(R.id.tv_delivery_goods_name)
    TextView tvDeliveryGoodsName;
    @Bind(R.id.tv_delivery_weight)
    TextView tvDeliveryWeight;
    @Bind(R.id.tv_delivery_weight_price)
    TextView tvDeliveryWeightPrice;
    @Bind(R.id.tv_delivery_insured)
    TextView tvDeliveryInsured;
    @Bind(R.id.tv_delivery_insured_price)
    TextView tvDeliveryInsuredPrice;

    @Bind(R.id.tv_delivery_company_name)
    TextView tvDeliveryCompanyName;
    @Bind(R.id.tv_delivery_pay_type)
    TextView tvDeliveryPayType;
    @Bind(R.id.tv_delivery_total_price)
    TextView tvDeliveryTotalPrice;
    @Bind(R.id.tv_delivery_remark)
    TextView tvDeliveryRemark;

    @Bind(R.id.tv_delivery_taking_name)
    TextView tvDeliveryTakingName;
    @Bind(R.id.tv_delivery_taking_phone)
    TextView tvDeliveryTakingPhone;
    @Bind(R.id.ll_delivery_taking_info)
    LinearLayout llDeliveryTakingInfo;

    private MyDeliveryShippingList shippingInfo;

    @Override
    protected void setupView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(ShippingDetailsClickListener.create(this));

        Bundle bundle = getArguments();
        // getArguments() is used unchecked, so a fragment built without newInstance, or with a
        // null bundle, fails here.
        shippingInfo = bundle.getParcelable("ShippingInfo");
    }

    /**
     * Package-private so a listener in this package can reach it.
     */
    void onBackClick(View view) {
        pop();
    }

    @OnClick({ R.id.tv_look_trace })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_look_trace:
                // A null order ignores the click instead of opening the trace screen with nothing
                // to show.
                if (shippingInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ShippingInfo", shippingInfo);
                    start(DeliveryLogisticsDetailsFragment.newInstance(bundle));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind runs this fragment's binder unbind, clearing the 21 view fields so
        // none outlive the destroyed view.
        ButterKnife.unbind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //快递单号/发货人信息/收货人信息/物品信息

        //隐藏，显示单号布局
        llDeliveryNumberInfo.setVisibility(("2".equals(shippingInfo.getState()) || "3".equals(shippingInfo.getState())) ?
                View.VISIBLE : View.GONE);

        // The number line puts company name then number into the string resource's two slots; the
        // visibility set just above hides it unless state is "2" or "3".
        String format = getString(R.string.delivery_shipping_details_number_info);
        tvDeliveryNumber.setText(String.format(format,
                shippingInfo.getDeliveryCompanyName(),
                shippingInfo.getDeliveryNum()));
        //发件人信息
        tvDeliveryShippingName.setText(shippingInfo.getSendName());
        tvDeliveryShippingPhone.setText(shippingInfo.getSendPhone());
        // String.format writes a null address as the text "null" after the label, unlike setText
        // on the name and phone rows.
        tvDeliveryShippingAddress.setText(String.format("地址：%1$s",
                shippingInfo.getSendAddress()));
        //收货人信息
        tvDeliveryRecipientName.setText(shippingInfo.getRecieptName());
        tvDeliveryRecipientPhone.setText(shippingInfo.getRecieptPhone());
        tvDeliveryRecipientAddress.setText(String.format("地址：%1$s",
                shippingInfo.getRecieptAddress()));
        //物品信息
        tvDeliveryWeight.setText(shippingInfo.getWeight());
        tvDeliveryWeightPrice.setText(String.format("¥%1$s",
                shippingInfo.getWeighMoney()));
        tvDeliveryGoodsName.setText(shippingInfo.getGoodsName());
        tvDeliveryInsured.setText(shippingInfo.getValulation());

        // The insured price is set only when non-empty, so otherwise that row keeps whatever text
        // the layout gave it.
        String price = shippingInfo.getValulationMoney();
        if (StringUtil.isNotEmpty(price)) {
            tvDeliveryInsuredPrice.setText(String.format("¥%1$s", price));
        }

        tvDeliveryRemark.setText(shippingInfo.getDeliveryRemark());
        tvDeliveryCompanyName.setText(shippingInfo.getDeliveryCompanyName());
        //支付信息
        String payType = shippingInfo.getPayType();
        // payType picks the label: empty or null gives the waiting label; "3", "0", "1" and "2"
        // each get their own; "4" keeps this default recipient-pays label; any other value gets
        // the paid-online label. For example "4" skips every branch, while "7" reaches the last.
        String payText = "收件人付";
        if (TextUtils.isEmpty(payType)) {
            payText = "等待付款";
        } else if ("3".equals(payType)) {
            payText = "已线下支付";
        } else if ("0".equals(payType)) {
            payText = "支付宝";
        } else if ("1".equals(payType)) {
            payText = "微信";
        } else if ("2".equals(payType)) {
            payText = "钱包";
        } else if (!"4".equals(payType)) {
            payText = "已线上支付";
        }
        tvDeliveryPayType.setText(payText);
        String price2 = shippingInfo.getTotalMoney();
        // The total uses the estimate prefix unless payType is not "4" and state is "2"; payType
        // is tested first, so payType "4" with state "2" still shows an estimate. For example
        // payType "0", state "2" and total "12" give "共计:¥12".
        String payPrice = "预估费用:";
        if ("4".equals(shippingInfo.getPayType())) {
            payPrice += "¥%1$s";
        } else if ("2".equals(shippingInfo.getState())) {
            payPrice = "共计:¥%1$s";
        } else {

            payPrice += "¥%1$s";
        }
        tvDeliveryTotalPrice.setText(String.format(payPrice, price2));
        // The taking block shows only for state "3", a narrower test than the number block, which
        // also shows for "2".
        llDeliveryTakingInfo.setVisibility("3".equals(shippingInfo.getState()) ?
                View.VISIBLE : View.GONE);
        // The collector's name is always written, even while its container is hidden.
        tvDeliveryTakingName.setText(String.format("揽件员:%1$s", shippingInfo.getGeterUserName()));
    }
}
