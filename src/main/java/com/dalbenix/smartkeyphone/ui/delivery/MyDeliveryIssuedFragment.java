/*
 * Runs the form for issuing a delivery order. The user sets sender and recipient addresses, goods
 * name, a weight band, an insured value and who pays, while the screen keeps a running total
 * price. initView reads the arguments and wires listeners. initData asks the presenter for control
 * info and, when an existing waybill is passed in, prefills the form from it. showIssuedInfo later
 * supplies the insured rate and weight bands for the delivery type and reprices the insurance;
 * weightPrice, insurancePrice and totalPrice are shared by every price path. Addresses arrive as
 * EventBus events, and submit results return through showEmpty, showFailure and the failure
 * callbacks.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.DeliveryIssuedControlInfo;
import com.dalbenix.smartkeyphone.bean.IssuedDeliveryWeightList;
import com.dalbenix.smartkeyphone.bean.MyDeliveryAddress;
import com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DeliveryWeightDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyDeliveryIssuedFragment extends MVPBaseFragment<DeliveryPresenter>
        implements DeliveryIssuedContract.DeliveryIssuedView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;//标题

    @Bind(R.id.tv_error_info)
    TextView tvErrorInfo;//信息提示
    @Bind(R.id.sv_delivery_issued)
    ScrollView svDeliveryIssued;//滑动视图

    @Bind(R.id.tv_delivery_weight)
    TextView tvDeliveryWeight;//重量
    @Bind(R.id.cb_delivery_role)
    CheckBox cbDeliveryRole;//快递协议

    @Bind(R.id.tv_add_shipping_address)
    TextView tvAddShippingAddress;//寄件人地址
    @Bind(R.id.tv_add_recipient_address)
    TextView tvAddRecipientAddress;//收件人地址
    @Bind(R.id.et_delivery_remark)
    EditText etDeliveryRemark;//订单备注
    @Bind(R.id.et_delivery_goods)
    EditText etDeliveryGoods;//物品名称
    @Bind(R.id.tv_delivery_weight_price)
    TextView tvDeliveryWeightPrice;
    @Bind(R.id.et_delivery_insurance)
    EditText etDeliveryInsurance;//保价金额
    @Bind(R.id.tv_delivery_insurance)
    TextView tvDeliveryInsurance;
    @Bind(R.id.tv_delivery_price)
    TextView tvDeliveryPrice;//物品总价
    @Bind(R.id.rg_delivery_pay_type)
    RadioGroup rgDeliveryPayType;//支付方式布局

    /**
     * Sent both with the control-info request and with the submitted order.
     */
    private String communityId;

    /**
     * Non-null only when the screen opens an existing waybill. In that case the add-address taps
     * do nothing, the form is prefilled, and submit sends the waybill id and afterwards pops back
     * instead of opening the shipping list.
     */
    private MyDeliveryShippingList shippingInfo;//我的运单信息界面数据
    /**
     * Set by updateDeliveryAddress events. If still null at submit with a waybill present, it is
     * rebuilt from the waybill; submit reads provincialcity, address, name and phone from it.
     */
    private MyDeliveryAddress.JsonBean shippingAddress;//发货地址信息
    private MyDeliveryAddress.JsonBean recipientAddress;//收货地址信息
    /**
     * Null until showIssuedInfo runs, and until then the charging-role, insured-role and treaty
     * links do nothing.
     */
    private DeliveryIssuedControlInfo controlInfo;//后台控制面板

    /**
     * totalPrice is recomputed as weightPrice plus insurancePrice right after either of them is
     * set. insurancePrice is the typed insured value times insuredRate.
     */
    private float weightPrice;//物品重量价格
    /**
     * Stays 0 until showIssuedInfo parses it; while it is 0 or less, typed insured values are not
     * priced.
     */
    private float insuredRate;//保价费率
    private float insurancePrice;//保价金额
    private float totalPrice;//下单总金额
    /**
     * Read from the "type" argument. "0" and "1" choose which control-info entry supplies the rate
     * and weight bands, and the value is also sent with the order.
     */
    private String deliveryType = null;//发货商家
    /**
     * Only onPayTypeChanged sets it: null when the sender pays, "4" when the recipient pays. It is
     * sent unchanged with the order.
     */
    private String payType = null;//支付方式
    /**
     * Bands offered by the weight dialog, copied in by showIssuedInfo; while it is empty, tapping
     * the weight does nothing.
     */
    private List<IssuedDeliveryWeightList> weightList = new ArrayList<>();

    /**
     * Arguments are expected to hold "type" and "communityId" and may hold a parcelable
     * "ShippingInfo", all read in initView through getArguments.
     */
    public static MyDeliveryIssuedFragment newInstance(Bundle args) {
        MyDeliveryIssuedFragment fragment = new MyDeliveryIssuedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_delivery_issued;
    }

    /**
     * Registering on the default EventBus here is paired with the unregister in onDestroyView, so
     * address events reach this fragment only while its views exist.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        EventBus.getDefault().register(this);
        //返回键监听
        titleBar.setLeftLayoutClickListener(this::onBackClick);

        deliveryType = getArguments().getString("type");
        communityId = getArguments().getString("communityId");
        shippingInfo = getArguments().getParcelable("ShippingInfo");

        // Any check() on the radio group, including the prefill in initData, passes through
        // onPayTypeChanged. RxTextView.textChanges emits the current text on subscribe and then on
        // every edit, so insurance and total are repriced per keystroke.
        rgDeliveryPayType.setOnCheckedChangeListener(this::onPayTypeChanged);

        //保价金额变化监听
        RxTextView.textChanges(etDeliveryInsurance).subscribe(this::onInsuranceChanged);

        //触摸事件监听
        svDeliveryIssued.setOnTouchListener(this::onScrollTouch);
    }

    //返回键监听
    void onBackClick(View view) {
        pop();
    }

    /**
     * The control info comes back later through showIssuedInfo, so a total computed below uses the
     * current insurancePrice and is corrected once the rate arrives.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String userId = UserDataManager.getCurrentUserId();
        presenter.loadDeliveryControlInfo(userId, communityId);

        if (shippingInfo != null) {
            // The same format string takes name, phone and address in that order for both sender
            // and recipient. Here the address is the waybill's single address field, with no
            // provincialcity in front.
            String addressFormat = getString(R.string.delivery_issued_address_info);
            //地址信息
            tvAddShippingAddress.setTextColor(getResources().getColor(R.color.delivery_issued_address_color));
            tvAddShippingAddress.setText(String.format(addressFormat, shippingInfo.getSendName(),
                    shippingInfo.getSendPhone(), shippingInfo.getSendAddress()));

            tvAddRecipientAddress.setTextColor(getResources().getColor(R.color.delivery_issued_address_color));
            tvAddRecipientAddress.setText(String.format(addressFormat, shippingInfo.getRecieptName(),
                    shippingInfo.getRecieptPhone(), shippingInfo.getRecieptAddress()));

            //物品的名称
            if (shippingInfo.getGoodsName() != null) {
                etDeliveryGoods.setText(shippingInfo.getGoodsName());
                etDeliveryGoods.setSelection(shippingInfo.getGoodsName().length());
            }

            //物品的重量
            tvDeliveryWeight.setTextColor(getResources().getColor(R.color.delivery_issued_weight_color));
            tvDeliveryWeight.setText(shippingInfo.getWeight());
            //计算物品重量所需金额
            try {
                // Float.valueOf throws on a null or non-numeric weighMoney. The catch then shows
                // the default price text, and weightPrice keeps its previous value. Example:
                // "12.5" is shown as "¥12.50".
                weightPrice = Float.valueOf(shippingInfo.getWeighMoney());
                String weightPriceStr = String.format("¥%1$s", String.format("%.2f", weightPrice));
                tvDeliveryWeightPrice.setText(buildPriceSpannable(weightPriceStr));

                // Example: weightPrice 12.5 with insurancePrice 1.0 gives totalPrice 13.5, shown
                // as "¥13.50".
                totalPrice = weightPrice + insurancePrice;
                tvDeliveryPrice.setText(buildPriceSpannable(String.format("¥%1$s", String.format("%.2f", totalPrice))));
            } catch (Exception e) {
                e.printStackTrace();
                tvDeliveryWeightPrice.setText(getString(R.string.delivery_price_default));
            }

            //物品的保价金额
            if (StringUtil.isNotEmpty(shippingInfo.getValulation())) {
                // Setting this text also fires the textChanges subscription, which reprices the
                // insurance once insuredRate is known.
                etDeliveryInsurance.setText(shippingInfo.getValulation());
                etDeliveryInsurance.setSelection(shippingInfo.getValulation().length());
            }

            //支付方式
            if ("4".equals(shippingInfo.getPayType())) {
                rgDeliveryPayType.check(R.id.rb_delivery_pay_type_recipient);
            } else {
                rgDeliveryPayType.check(R.id.rb_delivery_pay_type_shipping);
            }

            //物品备注
            etDeliveryRemark.setText(shippingInfo.getDeliveryRemark());
        }
    }

    //支付方式变化监听
    void onPayTypeChanged(RadioGroup radioGroup, int checkedId) {
        // Only the two known radio ids change payType; any other id leaves it as it was.
        switch (checkedId) {
            case R.id.rb_delivery_pay_type_shipping:
                payType = null;
                break;
            case R.id.rb_delivery_pay_type_recipient:
                payType = "4";
                break;
        }
    }

    //保价金额变化监听
    void onInsuranceChanged(CharSequence charSequence) throws Exception {
        // Empty input resets the insurance to the default text and zero. Non-empty input is priced
        // only when a rate is known.
        if (charSequence.length() > 0) {
            // A rate of 0 or less skips pricing, so insurancePrice keeps its last value. A
            // non-numeric entry such as "." throws in Float.valueOf and is caught with the same
            // result. Example: an entry of "200" at rate 0.005 gives 1.00, shown as "¥1.00".
            if (insuredRate > 0) {
                try {
                    insurancePrice = Float.valueOf(charSequence.toString()) * insuredRate;
                    String insurancePriceStr = String.format("¥%1$s", String.format("%.2f", insurancePrice));
                    tvDeliveryInsurance.setText(buildPriceSpannable(insurancePriceStr));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Clearing the field resets insurancePrice to 0, so the total drops back to
            // weightPrice alone.
            tvDeliveryInsurance.setText(getString(R.string.delivery_price_default));
            insurancePrice = 0;
        }

        try {
            // The total is recomputed on every call, even when pricing was skipped above, so it
            // shows the current weightPrice plus insurancePrice.
            totalPrice = weightPrice + insurancePrice;
            tvDeliveryPrice.setText(buildPriceSpannable(String.format("¥%1$s", String.format("%.2f", totalPrice))));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //滑动触摸事件
    boolean onScrollTouch(View view, MotionEvent motionEvent) {
        // Down and move events hide the keyboard. Returning false leaves the event unconsumed, so
        // the ScrollView still scrolls.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                hideKeyboard();
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return false;
    }

    @OnClick({R.id.tv_add_shipping_address, R.id.tv_add_recipient_address,
            R.id.tv_address_shipping, R.id.tv_address_recipient, R.id.tv_delivery_insured_role,
            R.id.bt_delivery_issued, R.id.tv_delivery_weight, R.id.tv_delivery_charging_role,
            R.id.cb_delivery_role, R.id.tv_delivery_treaty})
    public void onClick(View view) {
        // A fresh Bundle for each click; only the branches that navigate put anything in it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            //添加寄件人地址
            case R.id.tv_add_shipping_address:
                // With an existing waybill the addresses cannot be edited here, so the tap does
                // nothing. Otherwise the current address bean, possibly null, is passed on for
                // editing with isFromIssued set.
                if (shippingInfo == null) {
                    bundle.putString("addressType", "shipping");
                    bundle.putParcelable("address", shippingAddress);
                    bundle.putBoolean("isFromIssued", true);
                    start(DeliveryUpdateAddressFragment.newInstance(bundle));
                }
                break;
            //切换寄件人地址
            case R.id.tv_address_shipping:
                // Unlike the add branch, this opens the address switcher whether or not a waybill
                // was passed, and it passes only the address type.
                bundle.putString("addressType", "shipping");
                start(DeliverySwitchAddressFragment.newInstance(bundle));
                break;
            //添加收件人地址
            case R.id.tv_add_recipient_address:
                if (shippingInfo == null) {
                    bundle.putString("addressType", "recipient");
                    bundle.putParcelable("address", recipientAddress);
                    bundle.putBoolean("isFromIssued", true);
                    start(DeliveryUpdateAddressFragment.newInstance(bundle));
                }
                break;
            //切换收件人地址
            case R.id.tv_address_recipient:
                bundle.putString("addressType", "recipient");
                start(DeliverySwitchAddressFragment.newInstance(bundle));
                break;
            //快递重量
            case R.id.tv_delivery_weight:
                // The dialog is offered only once weightList holds bands. A choice updates
                // weightPrice, its price text and the total in the same way as the waybill prefill
                // in initData.
                if (!CommonUtils.isListEmpty(weightList)) {
                    new DeliveryWeightDialog(context, weightList,
                            new DeliveryWeightDialog.OnWeightSelectedListener() {
                                @Override
                                public void onWeightSelected(IssuedDeliveryWeightList weightBean) {
                                    tvDeliveryWeight.setTextColor(getResources().getColor(R.color.delivery_issued_weight_color));
                                    tvDeliveryWeight.setText(weightBean.getName());
                                    //物品的费用
                                    try {
                                        weightPrice = Float.valueOf(weightBean.getPrice());
                                        String weightPriceStr = String.format("¥%1$s", String.format("%.2f", weightPrice));
                                        tvDeliveryWeightPrice.setText(buildPriceSpannable(weightPriceStr));

                                        totalPrice = weightPrice + insurancePrice;
                                        tvDeliveryPrice.setText(buildPriceSpannable(String.format("¥%1$s", String.format("%.2f", totalPrice))));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        tvDeliveryWeightPrice.setText(getString(R.string.delivery_price_default));
                                    }
                                }
                            }).build().setCancelable(false).show();
                }
                break;
            //寄件人收件人责任
            case R.id.tv_delivery_charging_role:
                // Each of the three link branches opens its URL in a web view only when
                // controlInfo and that URL are both non-null.
                if (controlInfo != null) {
                    if (controlInfo.getChargingRole() != null) {
                        bundle.putString("url", controlInfo.getChargingRole());
                        start(WebViewFragment.newInstance(bundle), 2);
                    }
                }
                break;
            //投递保价责任
            case R.id.tv_delivery_insured_role:
                if (controlInfo != null) {
                    if (controlInfo.getInsuredRole() != null) {
                        bundle.putString("url", controlInfo.getInsuredRole());
                        start(WebViewFragment.newInstance(bundle), 2);
                    }
                }
                break;
            //同意寄件人收件人责任
            case R.id.cb_delivery_role:
                // Agreement is recorded in the checkbox's selected state, not its checked state,
                // and submit reads isSelected. This branch flips it on each click.
                if (cbDeliveryRole.isSelected()) {
                    cbDeliveryRole.setSelected(false);
                } else {
                    cbDeliveryRole.setSelected(true);
                }
                break;
            //快递协议
            case R.id.tv_delivery_treaty:
                if (controlInfo != null) {
                    if (controlInfo.getTreaty() != null) {
                        bundle.putString("url", controlInfo.getTreaty());
                        start(WebViewFragment.newInstance(bundle), 2);
                    }
                }
                break;
            //提交物品快递
            case R.id.bt_delivery_issued:
                // Validation compares the shown text with fixed strings, so a field still showing
                // that text counts as unfilled. Checks run in order, and only the first failure is
                // reported.
                String shippingAddress = tvAddShippingAddress.getText().toString().trim();
                String recipientAddress = tvAddRecipientAddress.getText().toString().trim();
                String deliveryGoods = etDeliveryGoods.getText().toString().trim();
                String deliveryWeight = tvDeliveryWeight.getText().toString().trim();

                if ("请填写寄件人详细地址".equals(shippingAddress)) {
                    ToastUtil.showFailure(context, "请填写寄件人详细地址");
                } else if ("请填写收件人详细地址".equals(recipientAddress)) {
                    ToastUtil.showFailure(context, "请填写收件人详细地址");
                } else if (deliveryGoods.isEmpty()) {
                    ToastUtil.showFailure(context, "请填写物品名称");
                } else if ("请选择区间".equals(deliveryWeight)) {
                    ToastUtil.showFailure(context, "请选择物品重量!");
                } else if (!cbDeliveryRole.isSelected()) {//请同意服务协议
                    ToastUtil.showFailure(context, "请同意服务协议!");
                } else {
                    loadingDialog.show("正在提交...");

                    String insurancePriceStr = etDeliveryInsurance.getText().toString().trim();
                    String remark = etDeliveryRemark.getText().toString().trim();
                    // This local holds the current user id and shadows the deliveryType field. The
                    // call below passes it first and passes this.deliveryType later.
                    String deliveryType = UserDataManager.getCurrentUserId();
                    // For a waybill whose addresses were never replaced by an event, beans are
                    // built from the waybill with an empty provincialcity. Joining provincialcity
                    // and address then yields the waybill address unchanged.
                    if (shippingInfo != null) {
                        if (this.shippingAddress == null) {
                            this.shippingAddress = new MyDeliveryAddress.JsonBean();
                            this.shippingAddress.setAddress(shippingInfo.getSendAddress());
                            this.shippingAddress.setProvincialcity("");
                            this.shippingAddress.setName(shippingInfo.getSendName());
                            this.shippingAddress.setPhone(shippingInfo.getSendPhone());
                        }
                        if (this.recipientAddress == null) {
                            this.recipientAddress = new MyDeliveryAddress.JsonBean();
                            this.recipientAddress.setAddress(shippingInfo.getRecieptAddress());
                            this.recipientAddress.setProvincialcity("");
                            this.recipientAddress.setName(shippingInfo.getRecieptName());
                            this.recipientAddress.setPhone(shippingInfo.getRecieptPhone());
                        }
                    }

                    // The total goes out with two decimals, for example 13.5 becomes "13.50". The
                    // insured value goes out as the raw typed text. The waybill id is sent only in
                    // edit mode, otherwise null.
                    String totalPriceStr = String.format("%.2f", totalPrice);
                    presenter.submitDelivery(deliveryType, this.shippingAddress.getProvincialcity()
                                    + this.shippingAddress.getAddress(),
                            this.recipientAddress.getProvincialcity() +
                                    this.recipientAddress.getAddress(), deliveryGoods,
                            deliveryWeight, insurancePriceStr, remark, this.deliveryType,
                            this.recipientAddress.getPhone(), this.recipientAddress.getName(), payType,
                            communityId, this.shippingAddress.getName(), this.shippingAddress.getPhone(),
                            totalPriceStr, shippingInfo == null ? null : shippingInfo.getId());
                }

                break;
        }
    }

    /**
     * After unbind the view fields are null, which the address subscriber and showIssuedMessage
     * check for.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    //订阅方法
    @Subscribe
    public void updateDeliveryAddress(MyDeliveryAddress.JsonBean addressBean) {
        //必须有地址信息
        if (addressBean != null && addressBean.getAddressType() != null) {
            //获取控件
            if (tvAddShippingAddress != null && tvAddRecipientAddress != null) {
                // Receives address beans posted on the default EventBus. Beans without an
                // addressType, and events that arrive after the views are unbound, are ignored.
                // The type selects which stored bean and text to replace, and unknown types do
                // nothing. The shown address is provincialcity followed by address.
                String addressFormat = getString(R.string.delivery_issued_address_info);
                switch (addressBean.getAddressType()) {
                    case "shipping":
                        this.shippingAddress = addressBean;
                        tvAddShippingAddress.setTextColor(getResources().getColor(R.color.delivery_issued_address_color));
                        tvAddShippingAddress.setText(String.format(addressFormat, addressBean.getName(),
                                addressBean.getPhone(), addressBean.getProvincialcity() + addressBean.getAddress()));
                        break;
                    case "recipient":
                        this.recipientAddress = addressBean;
                        tvAddRecipientAddress.setTextColor(getResources().getColor(R.color.delivery_issued_address_color));
                        tvAddRecipientAddress.setText(String.format(addressFormat, addressBean.getName(),
                                addressBean.getPhone(), addressBean.getProvincialcity() + addressBean.getAddress()));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    //提交快递
    @Override
    public void showEmpty() {
        // Success path of submit. A new order replaces this screen with the shipping list. An
        // edited waybill pops back and posts "refreshShippingList" for subscribers.
        loadingDialog.dismiss();
        ToastUtil.showSuccess(context, "提交成功!");
        Bundle bundle = new Bundle();
        if (shippingInfo == null) {
            startWithPop(MyShippingListFragment.newInstance(bundle));
        } else {
            pop();
            EventBus.getDefault().post("refreshShippingList");
        }
    }

    @Override
    public void showFailure() {
        // Every presenter callback dismisses the loading dialog shown by submit, so the dialog
        // closes whatever the outcome.
        loadingDialog.dismiss();
        ToastUtil.showFailure(context, "提交失败了，请重试!");
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        // Only closes the dialog; no message is shown here.
        loadingDialog.dismiss();
    }

    //加载服务信息
    @Override
    public void showIssuedInfo(DeliveryIssuedControlInfo controlInfo) {
        // controlInfo is stored before anything else, so the links work even when getCOM() or
        // getSF() is null. The rate and bands are read only when both are present.
        this.controlInfo = controlInfo;
        if (controlInfo.getCOM() != null && controlInfo.getSF() != null) {
            List<DeliveryIssuedControlInfo.COMBean.WeightBean> comWeight = controlInfo.getCOM().getWeight();
            List<DeliveryIssuedControlInfo.SFBean.WeightBean> sfWeight = controlInfo.getSF().getWeight();
            // "0" reads the getCOM() rate and bands, "1" the getSF() ones. Any other type leaves
            // insuredRate and weightList unchanged. A non-numeric rate is caught and leaves
            // insuredRate as it was.
            if ("0".equals(deliveryType)) {
                try {
                    insuredRate = Float.valueOf(controlInfo.getCOM().getInsured());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (CommonUtils.isListNotEmpty(comWeight)) {
                    // The list is cleared only when the new bands are non-empty, then refilled
                    // with name and price copies, so an empty reply keeps the previous bands.
                    weightList.clear();
                    for (DeliveryIssuedControlInfo.COMBean.WeightBean weightBean : comWeight) {
                        IssuedDeliveryWeightList item = new IssuedDeliveryWeightList();
                        item.setName(weightBean.getName());
                        item.setPrice(weightBean.getPrice());
                        weightList.add(item);
                    }
                }
            } else if ("1".equals(deliveryType)) {
                try {
                    insuredRate = Float.valueOf(controlInfo.getSF().getInsured());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (CommonUtils.isListNotEmpty(sfWeight)) {
                    weightList.clear();
                    for (DeliveryIssuedControlInfo.SFBean.WeightBean weightBean : sfWeight) {
                        IssuedDeliveryWeightList item = new IssuedDeliveryWeightList();
                        item.setName(weightBean.getName());
                        item.setPrice(weightBean.getPrice());
                        weightList.add(item);
                    }
                }
            }
        }
        //费率到达后重新计算保价金额
        try {
            // Reprices whatever insured value is already typed, because entries made before the
            // rate arrived were not priced.
            onInsuranceChanged(etDeliveryInsurance.getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the first character and the last two characters to 12 density-independent pixels.
     * Callers pass "¥" followed by a two-decimal number, for example "¥13.50", where the spans
     * cover "¥" and "50".
     */
    private Spannable buildPriceSpannable(String priceStr) {
        Spannable spannable = new SpannableString(priceStr);
        //¥符号
        spannable.setSpan(new AbsoluteSizeSpan(12, true),
                0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        //2位小数
        spannable.setSpan(new AbsoluteSizeSpan(12, true),
                priceStr.length() - 2, priceStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    @Override
    public void showIssuedMessage(String message) {
        // The view may already be unbound when the message arrives, hence the null check. The
        // message itself is trimmed, so it must not be null.
        if (tvErrorInfo != null) {
            tvErrorInfo.setVisibility(View.VISIBLE);
            tvErrorInfo.setText(message.trim());
        }
    }

    @Override
    protected DeliveryPresenter createPresenter() {
        // The presenter receives this fragment as its view, so its results come back through the
        // DeliveryIssuedView methods above.
        return new DeliveryPresenter(context, this);
    }
}
