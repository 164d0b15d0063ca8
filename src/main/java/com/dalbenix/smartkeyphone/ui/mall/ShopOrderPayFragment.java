/*
 * Lets the user pick how to pay for one shop order, then submits the payment through the
 * presenter. initData reads the order details from the fragment arguments, builds four payment
 * options from parallel arrays and preselects the wallet. onItemClick changes the selection and
 * the button text. Pressing pay asks for a wallet password when the wallet is selected, then
 * submitPay calls the presenter. Its success reply arrives in showMessage, which routes by pay
 * type to a direct result, WeChat Pay on a worker thread, or Alipay. Payment outcomes are posted
 * to a main-thread handler, which shows a toast and, on success, opens the order list.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.widget.AppTitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalbenix.smartkeyphone.adapter.ShopPayTypeAdapter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.MyOrderListBean;
import com.dalbenix.smartkeyphone.bean.ShopSwitchPayType;
import com.dalbenix.smartkeyphone.bean.WxPayInfoBean;
import com.dalbenix.smartkeyphone.jni.MyConstant;
import com.dalbenix.smartkeyphone.util.AlipayHelper;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.util.WeChatPayHelper;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;
import com.dalbenix.smartkeyphone.widget.PasswordDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 商品订单支付
 */
public class ShopOrderPayFragment extends MVPBaseFragment<OrderListPresenter>
    implements ListAdapter2.OnItemClickListener, MyOrderListContract.MyOrderListView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.iv_shop_avatar)
    ImageView ivShopAvatar;
    @Bind(R.id.tv_goods_total_price)
    TextView tvGoodsTotalPrice;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.rv_shop_order_pay)
    RecyclerView rvShopOrderPay;
    @Bind(R.id.bt_order_pay)
    Button btOrderPay;

    /**
     * Created in setupPayTypeList during initData, so the select call at the end of initData and
     * every later onItemClick depend on that order.
     */
    private ShopPayTypeAdapter payTypeAdapter;
    private String orderId;     //订单号
    private String totalMoney;   //需支付的总金额(元)

    /**
     * Parallel arrays: entry i of icons, names, descriptions and codes together make payment
     * option i. The loop in initData walks the icons' length, so all four arrays must keep the
     * same length and order.
     */
    private final int[] payTypeIcons = new int[] {
        R.drawable.ic_shop_pay_type_wallet,
        R.drawable.ic_shop_pay_type_alipay,
        R.drawable.ic_shop_pay_type_wx,
        R.drawable.ic_shop_pay_type_delivery_goods
    };
    private final String[] payTypeNames = new String[] {
        "钱包支付", "支付宝支付", "微信支付", "货到付款"
    };
    private final String[] payTypeDescriptions = new String[] {
        "安全极速支付",
        "推荐有支付宝账号的用户支付",
        "推荐有微信5.0及以上版本的用户使用",
        "验货再付款，百分比放心"
    };
    /**
     * The codes must match the PAY_* constants, since showMessage and the click handlers compare
     * against those. Index 0 is the wallet, which initData selects by default.
     */
    private final String[] payTypeCodes = new String[] {
        "appWalletPay", "appAlipay", "appTecentPay", "appCashOnDelivery"
    };
    /**
     * Filled once in initData and handed to the adapter; onDestroyView sets it to null.
     */
    private List<ShopSwitchPayType> payTypes = new ArrayList<>();

    /**
     * Adapter position of the highlighted option, -1 until initData selects position 0;
     * onItemClick uses it to deselect the old row.
     */
    private int selectedPosition = -1;

    /**
     * Code of the chosen option, one of the PAY_* values. submitPay sends it to the presenter, and
     * showMessage and showError branch on it.
     */
    private String selectedPayType = null;

    /**
     * Shows the options as a vertical list with dividers in the divider_list colour and registers
     * this fragment for row clicks. It needs rvShopOrderPay to be bound already, which is why it
     * runs from initData.
     */
    private void setupPayTypeList(List<ShopSwitchPayType> payTypes) {
        payTypeAdapter = new ShopPayTypeAdapter(context, payTypes,
            R.layout.recycler_item_shop_order_pay_type_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvShopOrderPay.setLayoutManager(linearLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL, 1,
            context.getResources().getColor(R.color.divider_list));
        rvShopOrderPay.addItemDecoration(itemDecoration);
        rvShopOrderPay.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnItemClickListener(this);
    }

    public static ShopOrderPayFragment newInstance(Bundle bundle) {
        ShopOrderPayFragment f = new ShopOrderPayFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Called from the handler after a successful payment or a cash-on-delivery submission, to move
     * on to the order list.
     */
    private void openMyOrderList() {
        start(MyOrderFragment.newInstance(new Bundle()).transaction()
            .setLaunchMode(2)
            .setWithPop(true)
            .build());
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_shop_order_pay;
    }

    @Override protected OrderListPresenter createPresenter() {
        return new OrderListPresenter(context, this);
    }

    /**
     * Only the pay button is handled. For the wallet, submitPay runs from the password dialog's
     * listener once a password is entered; every other type submits at once with no password.
     */
    @OnClick({ R.id.bt_order_pay })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_order_pay:
                //提交订单.
                if (PAY_WALLET.equals(selectedPayType)) {
                    // The wallet pays only behind the payment password.
                    PasswordDialog passwordDialog = new PasswordDialog(context);
                    passwordDialog.create().setCanceledOnTouchOutside(false).setTitle("钱包支付")
                        .setMessage(String.format("¥%1$s", totalMoney))
                        .setPayListener(payPassword -> {
                            passwordDialog.dismiss();
                            submitPay(payPassword);
                        })
                        .show();
                } else {
                    submitPay(null);
                }
                break;
        }
    }

    /**
     * Shows a loading dialog, worded for submitting when cash on delivery is chosen and for paying
     * otherwise, then sends the order to the presenter. payPassword comes from the dialog only on
     * the wallet path and is null on the others.
     */
    private void submitPay(String payPassword) {
        if (PAY_CASH_ON_DELIVERY.equals(selectedPayType)) {
            loadingDialog.show("正在提交...");
        } else {
            loadingDialog.show("正在支付...");
        }
        String userId = UserDataManager.getCurrentUserId();
        // For example, a totalMoney of "12.50" gives the detail text 购买商品支付: 12.50元.
        String orderDetail = "购买商品支付: "+totalMoney+"元";
        // The result comes back through showMessage or one of the failure callbacks. Each of
        // them dismisses the dialog shown above.
        presenter.submitOrderBack(selectedPayType, totalMoney, "商品支付",
            orderDetail, userId, "4", orderId, payPassword);
    }

    /**
     * Clears the bound views, then drops every pending handler message, including a MSG_SUCCESS
     * delayed by 3000 ms. Without this, the toast and order-list navigation would run after the
     * view is gone.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        payTypes = null;
    }

    /**
     * Runs after the layout is bound. It expects the arguments shopName, shopPicture,
     * goodsTotalPrice, orderId, orderNum and totalMoney; only orderNum has a default, the empty
     * string.
     */
    @Override protected void initData(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(view -> onBackClick(view));

        CharSequence shopName = getArguments().getCharSequence("shopName");
        String shopPicture = getArguments().getString("shopPicture");
        CharSequence totalPrice = getArguments().getCharSequence("goodsTotalPrice");
        orderId = getArguments().getString("orderId");
        String orderNum = getArguments().getString("orderNum", "");
        totalMoney = getArguments().getString("totalMoney");

        ActivityHelper.loadImage(context, ivShopAvatar, shopPicture,
            R.drawable.list_shop_avatar_place,4, 0xFFADF7F8);
        // With shopName "A" and orderNum "N1" the header reads "A -N1"; with orderNum missing it
        // reads "A -".
        tvShopName.setText(String.format("%1$s -%2$s", shopName, orderNum));
        tvGoodsTotalPrice.setText(totalPrice);
        btOrderPay.setText(String.format("确认支付 ¥%1$s", totalMoney));   //设置需支付的总金额.

        for (int i = 0; i < payTypeIcons.length; i++) {
            ShopSwitchPayType shopSwitchPayType = new ShopSwitchPayType();
            shopSwitchPayType.setImage(payTypeIcons[i]);
            shopSwitchPayType.setName(payTypeNames[i]);
            shopSwitchPayType.setIntroduce(payTypeDescriptions[i]);
            shopSwitchPayType.setPayType(payTypeCodes[i]);
            payTypes.add(shopSwitchPayType);
        }
        setupPayTypeList(payTypes);
        // The selection fields are set along with the adapter highlight, so the first tap on
        // another row deselects position 0.
        selectedPayType = PAY_WALLET;
        selectedPosition = 0;
        payTypeAdapter.select(0);   //默认选择钱包支付.
    }

    void onBackClick(View view) {
        pop();
    }

    /**
     * Ignores positions with no item and taps on the row already selected. Otherwise it moves the
     * highlight, stores the new code and position, and relabels the button: cash on delivery gets
     * a fixed label, and every other type shows the amount.
     */
    @Override public void onItemClick(View view, int position) {
        ShopSwitchPayType payType = payTypeAdapter.getItem(position);
        if (payType == null) return;
        if (position == selectedPosition) return;
        payTypeAdapter.deselect(selectedPosition);  //取消前一个选择
        payTypeAdapter.select(position);    //选择一个新的.
        selectedPayType = payType.getPayType(); //设置当前请求的支付类型.
        selectedPosition = position;
        if (PAY_CASH_ON_DELIVERY.equals(selectedPayType)) {
            btOrderPay.setText("货到付款");
        } else {
            btOrderPay.setText(String.format("确认支付 ¥%1$s", totalMoney));   //设置需支付的总金额.
        }
    }

    /**
     * The order-list view callbacks from here to showEmpty have empty bodies; this screen acts
     * only on showMessage, showError and the two failure callbacks.
     */
    @Override public void showOrders(List<MyOrderListBean> myOrderList) {
    }

    @Override public void showOrder(MyOrderListBean myOrderListBean) {
    }

    @Override public void showReceived(MyOrderListBean myOrderListBean) {
    }

    @Override public void showCancelled(MyOrderListBean myOrderListBean) {
    }

    @Override public void showShipped(MyOrderListBean myOrderListBean) {
    }

    @Override public void showPaid(MyOrderListBean myOrderListBean) {
    }

    @Override public void showEmpty() {
    }

    /**
     * Success reply from the presenter. The null check is needed because a switch on a null String
     * throws NullPointerException. Wallet and cash-on-delivery need only the result message, while
     * payInfo is handed unchanged to the WeChat or Alipay step.
     */
    @Override public void showMessage(String payInfo) {
        loadingDialog.dismiss();
        if (selectedPayType == null) return;
        switch (selectedPayType) {
            case PAY_CASH_ON_DELIVERY:
                handler.sendEmptyMessage(MSG_COD);
                break;
            case PAY_WALLET:
                handler.sendEmptyMessage(MSG_SUCCESS);
                break;
            case PAY_WEI_CHAT:
                // The WeChat setup runs on TaskExecutor, not on the calling thread, and its
                // results come back through the handler.
                TaskExecutor.getInstance().execute(() -> payByWeChat(payInfo));
                break;
            case PAY_ALI:
                AlipayHelper alipayHelper = new AlipayHelper(context, payInfo, new AlipayHelper.AlipayCallback() {
                    @Override public void onSuccess() {
                        // Success is reported after 3000 ms, while error and cancel are reported
                        // at once.
                        handler.sendEmptyMessageDelayed(MSG_SUCCESS, 3000);
                    }

                    @Override public void onError(int errorNum) {
                        handler.sendEmptyMessage(MSG_ERROR);
                    }

                    @Override public void onCancel() {
                        handler.sendEmptyMessage(MSG_CANCEL);
                    }

                    @Override public void onPending() {

                    }
                });
                alipayHelper.pay(handler);
                break;
        }
    }

    /**
     * Runs on the TaskExecutor thread, so it sends every result through the handler. If WeChat is
     * not installed, it posts MSG_WX_NOT_INSTALL. Otherwise it parses payInfo as JSON into
     * WxPayInfoBean, fills a PayReq through WeChatPayHelper and starts the payment. Any exception
     * during parsing or setup becomes MSG_ERROR.
     */
    void payByWeChat(String payInfo) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, MyConstant.getWxAppId(context), true);
        // The app id is registered before the install check and before any payment request is sent
        // to WeChat.
        api.registerApp(MyConstant.getWxAppId(context));  //将应用的appId注册到微信
        boolean isSupportWeChat = api.isWXAppInstalled();
        if (!isSupportWeChat) {
            handler.sendEmptyMessage(MSG_WX_NOT_INSTALL);
        } else {
            try {
                WxPayInfoBean orderDetail = JsonUtil.getInstance().fromJson(payInfo,
                    WxPayInfoBean.class);
                if (orderDetail != null) {
                    PayReq req = new PayReq();
                    WeChatPayHelper.getInstance().setup(context, orderDetail, req, api);
                    WeChatPayHelper.getInstance().pay(new WeChatPayHelper.PayListener() {
                        @Override public void onSuccess() {
                            handler.sendEmptyMessageDelayed(MSG_SUCCESS, 3000);
                        }

                        @Override public void onError(int errorNum) {
                            handler.sendEmptyMessage(MSG_ERROR);
                        }

                        @Override public void onCancel() {
                            handler.sendEmptyMessage(MSG_CANCEL);
                        }

                        @Override public void onReject() {

                        }

                        @Override public void onReturn() {

                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                handler.sendEmptyMessage(MSG_ERROR);
            }
        }
    }

    /**
     * Failure reply: the wording tells whether an order submission failed (cash on delivery) or
     * opening the payment page failed (every other type).
     */
    @Override public void showError(String errorMsg) {
        loadingDialog.dismiss();
        if (PAY_CASH_ON_DELIVERY.equals(selectedPayType)) {
            ToastUtil.showFailure(context, "提交订单失败，请重试!");
        } else {
            ToastUtil.showFailure(context, "打开支付页面失败，请重试!");
        }
    }

    /**
     * A server failure only closes the loading dialog; the network case below also shows the
     * shared network error.
     */
    @Override public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Override public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    /**
     * Message codes read by handleMessage below; MSG_SUCCESS and MSG_COD both go on to the order
     * list.
     */
    private static final int MSG_WX_NOT_INSTALL = 0;
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_CANCEL = 3;
    private static final int MSG_COD = 5;   //货到付款

    /**
     * 支付类型.
     */
    private static final String PAY_WALLET = "appWalletPay";
    private static final String PAY_ALI = "appAlipay";
    private static final String PAY_WEI_CHAT = "appTecentPay";
    private static final String PAY_CASH_ON_DELIVERY = "appCashOnDelivery"; //货到付款

    /**
     * Bound to the main looper, so toasts and the fragment transaction run on the UI thread even
     * when messages are posted from the WeChat worker thread or from payment callbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_WX_NOT_INSTALL:
                    ToastUtil.showFailure(context, "您还未安装微信客户端,或当前版本不支持支付!");
                    break;
                case MSG_SUCCESS:
                    ToastUtil.showSuccess(context, "支付成功!");
                    openMyOrderList();
                    break;
                case MSG_ERROR:
                    ToastUtil.showFailure(context, "支付失败了，请重试下吧!");
                    break;
                case MSG_CANCEL:
                    ToastUtil.showFailure(context, "支付取消!");
                    break;
                case MSG_COD:
                    ToastUtil.showSuccess(context, "提交成功,请耐心等待!");
                    openMyOrderList();
                    break;
            }
        }
    };
}
