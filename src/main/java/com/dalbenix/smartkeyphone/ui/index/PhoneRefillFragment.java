/*
 * Lets the user enter a phone number, pick a refill amount from a grid and pay for it with Alipay
 * or WeChat. initView fills in the current phone and asks the presenter for goods, which come back
 * through showRefillGoods. A grid tap validates the number, marks that item and opens the pay
 * dialog. submitRefill saves payType and creates an order, showRefillOrder requests payment, and
 * onPaySuccess hands the server response to the chosen SDK. Pay results become numeric codes on
 * payHandler, which shows toasts on the main thread. phoneAddress is written by a background
 * number lookup and read on the grid tap.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalbenix.smartkeyphone.adapter.PhoneBillRefillAdapter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.CreatePhoneRefillOrder;
import com.dalbenix.smartkeyphone.bean.PhoneBillFlowRefill;
import com.dalbenix.smartkeyphone.bean.UserContacts;
import com.dalbenix.smartkeyphone.bean.WxPayInfoBean;
import com.dalbenix.smartkeyphone.jni.MyConstant;
import com.dalbenix.smartkeyphone.ui.contacts.PhoneContactFragment;
import com.dalbenix.smartkeyphone.util.AlipayHelper;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.util.WeChatPayHelper;
import com.dalbenix.smartkeyphone.widget.PhoneRefillPayDialog;

import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 手机话费充值
 */

public class PhoneRefillFragment extends MVPBaseFragment<PhoneRefillPresenter> implements PhoneRefillContract.PhoneRefillView
    , ListAdapter2.OnItemClickListener {

    /**
     * Filled by the generated ViewBinder and set to null by ButterKnife.unbind in onDestroyView,
     * hence the null checks in delayed callbacks.
     */
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_phone_refill_address)
    TextView tvPhoneRefillAddress;
    @Bind(R.id.rv_phone_refill_price)
    RecyclerView rvPhoneRefillPrice;
    @Bind(R.id.et_bill_refill_number)
    EditText etBillRefillNumber;

    private PhoneBillRefillAdapter adapter;
    /**
     * Overwritten by every 13-character lookup, even when the lookup returns null, and copied into
     * the selected item on a grid tap.
     */
    private String phoneAddress = null;
    /**
     * Set in submitRefill from the dialog's choice and read later in onPaySuccess to pick the pay
     * SDK.
     */
    private String payType = null;   //appAlipay 或 appTecentPay

    /**
     * A call with a new list or a new list view builds a 3-column grid and registers this
     * fragment for item clicks.
     */
    private void showRefillPrices(List<PhoneBillFlowRefill> dataList) {
        // The adapter field survives onDestroyView, so a recreated view has a RecyclerView without
        // this adapter and the second check forces a fresh grid.
        if (adapter == null || rvPhoneRefillPrice.getAdapter() != adapter || adapter.getData() != dataList) {
            adapter = new PhoneBillRefillAdapter(context, dataList, R.layout.recycler_item_bill_refill_view);
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            rvPhoneRefillPrice.setLayoutManager(manager);
            rvPhoneRefillPrice.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        } else {
            // Same list instance already shown, so only a redraw is needed.
            adapter.notifyDataSetChanged();
        }
    }

    public static PhoneRefillFragment newInstance(Bundle args) {

        PhoneRefillFragment fragment = new PhoneRefillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_phone_refill;
    }

    @OnClick({R.id.tv_from_phone_contacts, R.id.tv_refill_flow, R.id.tv_phone_refill_record})
    public void onClick(View v) {

        // Each target screen gets a new, empty Bundle.
        Bundle args = new Bundle();
        switch (v.getId()) {
            case R.id.tv_from_phone_contacts:
                start(PhoneContactFragment.newInstance(args));
                break;
            case R.id.tv_refill_flow:
                start(PhoneFlowRefillFragment.newInstance(args));
                break;
            case R.id.tv_phone_refill_record:
                start(PhoneRefillRecordFragment.newInstance(args));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the register call in setupViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetworkFailure() {

        // Both failure paths close the loading dialog opened by submitRefill. Only the network
        // case adds an error display.
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(activity);
    }

    @Override
    public void onServerFailure() {

        loadingDialog.dismiss();
    }

    /**
     * EventBus delivery of a chosen contact. Filling is deferred by 1000 ms and then done only if
     * the fragment is visible by that time, otherwise the contact is dropped.
     */
    @Subscribe
    public void updateContactInfo(UserContacts contacts) {

        if (etBillRefillNumber != null) {
            etBillRefillNumber.getHandler().postDelayed(() -> fillContactNumber(contacts), 1000);
        }
    }

    void fillContactNumber(UserContacts contacts) {

        if (etBillRefillNumber != null && isSupportVisible()) {
            // setText fires the TextWatcher, which reformats the raw number as 3-4-4 and starts an
            // address lookup once it reaches 13 characters.
            etBillRefillNumber.getText().clear();
            etBillRefillNumber.setText(contacts.getPhone());
            etBillRefillNumber.setSelection(etBillRefillNumber.getText().toString().trim().length());
        }
    }

    /**
     * Called on a TaskExecutor thread from onPaySuccess. Every outcome is reported through
     * payHandler codes rather than by touching views here.
     */
    void startWeChatPay(String jsonStr) {

        final IWXAPI api = WXAPIFactory.createWXAPI(context, MyConstant.getWxAppId(context), true);
        api.registerApp(MyConstant.getWxAppId(context));

        // Code 0 shows the toast for a missing or unsupported WeChat app.
        if (!api.isWXAppInstalled()) {
            payHandler.sendEmptyMessage(0);
            return;
        }

        try {
            // If parsing returns null, nothing is sent and no toast appears. A thrown exception
            // maps to code 2.
            WxPayInfoBean wxPayInfo = JsonUtil.getInstance().fromJson(jsonStr, WxPayInfoBean.class);
            if (wxPayInfo != null) {
                PayReq request = new PayReq();
                WeChatPayHelper.getInstance().setup(context, wxPayInfo, request, api);
                WeChatPayHelper.getInstance().pay(new WeChatPayHelper.PayListener() {
                    @Override
                    public void onSuccess() {

                        // Success is reported 3000 ms after the SDK callback.
                        payHandler.sendEmptyMessageDelayed(1, 3000);
                    }

                    @Override
                    public void onCancel() {

                        payHandler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onError(int errCode) {

                        payHandler.sendEmptyMessage(2);
                    }

                    // Neither reject nor return sends a code, so no toast follows them.
                    @Override
                    public void onReject() {
                    }

                    @Override
                    public void onReturn() {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            payHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Bound to the main looper so that worker threads and SDK callbacks can show toasts. Codes are
     * 0 not installed, 1 paid, 2 failed, 3 cancelled and 5 submitted; any other code is ignored.
     */
    private Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    ToastUtil.showFailure(context, "您还未安装微信客户端,或当前版本不支持支付!");
                    break;
                case 1:
                    ToastUtil.showSuccess(context, "支付成功!");
                    break;
                case 2:
                    ToastUtil.showFailure(context, "支付失败了，请重试下吧!");
                    break;
                case 3:
                    ToastUtil.showFailure(context, "支付取消!");     //支付取消
                    break;
                case 5:
                    ToastUtil.showSuccess(context, "提交成功,请耐心等待!");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected PhoneRefillPresenter createPresenter() {

        return new PhoneRefillPresenter(context, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Filling the field runs the formatter, so the saved number shows as 3-4-4 with the cursor
        // at the end.
        String currentPhone = UserDataManager.getCurrentPhone();
        if (currentPhone != null) {
            etBillRefillNumber.requestFocus();
            etBillRefillNumber.setText(currentPhone);
            etBillRefillNumber.setSelection(etBillRefillNumber.getText().length());
        }
        presenter.loadRefillGoods("0");
    }

    @Override
    protected void setupViews(Bundle rootView) {

        setTitleBarColor(R.color.title_bar_color);
        // Registration lives here so that it matches the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        titleBar.setLeftLayoutClickListener(this::onBackClick);

        etBillRefillNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Nothing ...
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text needs no formatting or lookup.
                if (s == null || s.length() == 0) return;

                //输满11位号码(含空格共13位)时查询归属地
                if (s.length() == 13) {
                    // The lookup runs off the main thread and posts its result back through
                    // runOnUiThread.
                    TaskExecutor.getInstance().execute(() -> queryPhoneAddress(s));
                }

                // Fourteen characters is one more than a full number with spaces. The last
                // character is cut, even when the extra digit was typed mid-number, and the
                // resulting 13-character text starts another lookup.
                if (s.length() == 14) {
                    String number = etBillRefillNumber.getText().toString().trim();
                    etBillRefillNumber.setText(number.subSequence(0, number.length() - 1));
                    etBillRefillNumber.setSelection(etBillRefillNumber.getText().toString().trim().length());
                } else {
                    //按照3-4-4格式用空格隔开
                    StringBuilder refillNumber = new StringBuilder();
                    // Drops spaces except at positions 3 and 8 and inserts a space before the 4th
                    // and 9th kept characters. Example: "13812345" becomes "138 1234 5".
                    for (int i = 0; i < s.length(); i++) {
                        if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                            continue;
                        } else {
                            refillNumber.append(s.charAt(i));
                            if ((refillNumber.length() == 4 || refillNumber.length() == 9)
                                    && refillNumber.charAt(refillNumber.length() - 1) != ' ') {
                                refillNumber.insert(refillNumber.length() - 1, ' ');
                            }
                        }
                    }
                    // setText re-enters this watcher, and this equality check ends that recursion
                    // once the text is already formatted.
                    if (!refillNumber.toString().equals(s.toString())) {
                        // The cursor is placed after the edit and stepped over an inserted space.
                        // Example: typing "5" at start 8 into "138 1234" gives "138 1234 5", where
                        // char 8 is a space and before is 0, so the index goes from 9 to 10.
                        int index = start + 1;
                        if (refillNumber.charAt(start) == ' ') {
                            if (before == 0) {
                                index++;
                            } else {
                                index--;
                            }
                        } else {
                            if (before == 1) {
                                index--;
                            }
                        }
                        etBillRefillNumber.setText(refillNumber.toString());
                        etBillRefillNumber.setSelection(index);
                    }
                }
            }

            void queryPhoneAddress(CharSequence s) {

                // Runs on the worker thread. Any occurrence of the country name is stripped before
                // display.
                phoneAddress = CommonUtils.getPhoneLocation(context, s.toString());
                LogUtil2.i("归属地>>>" + phoneAddress);
                if (phoneAddress != null) {
                    phoneAddress = phoneAddress.replace("中国", "");
                    activity.runOnUiThread(this::updateAddress);
                }
            }

            void updateAddress() {

                // The view may have been unbound by the time this UI-thread task runs.
                if (tvPhoneRefillAddress != null) {
                    tvPhoneRefillAddress.setText(phoneAddress);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //Nothing ...
            }
        });
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void onItemClick(View view, int position) {

        // Spaces added by the formatter are removed before the number is checked.
        String phoneNumber = etBillRefillNumber.getText().toString().replaceAll(" ", "");
        //将其余的item重置为未选择
        Observable.fromIterable(adapter.getData()).filter(PhoneBillFlowRefill::isSelected)
                .subscribe(refill -> refill.setSelected(false));
        // Earlier selections are cleared before the check, but the grid is redrawn only in the
        // valid branch.
        if (phoneNumber.isEmpty()) {
            ToastUtil.showFailure(context, "请输入手机号码!");
        } else if (ListUtil.isPhoneNumber(phoneNumber)) {
            // The tapped item carries the number and the looked-up place into the confirm dialog.
            PhoneBillFlowRefill refillInfo = adapter.getItem(position);
            refillInfo.setSelected(true);
            refillInfo.setPhoneNumber(phoneNumber);
            refillInfo.setPhoneAddress(phoneAddress);
            adapter.notifyDataSetChanged();
            showConfirmDialog(refillInfo);
        } else {
            ToastUtil.showFailure(context, "您输入的号码格式不正确，请重新输入!");
        }
    }

    private void showConfirmDialog(final PhoneBillFlowRefill refillInfo) {

        PhoneRefillPayDialog dialog = new PhoneRefillPayDialog(context, refillInfo);
        // Touching outside does not close the dialog. The chosen pay type is forwarded as payName.
        dialog.create().setCanceledOnTouchOutside(false)
                .setPayTypeListener(payName -> submitRefill(dialog, refillInfo, payName)).show();
    }

    void submitRefill(PhoneRefillPayDialog dialog, PhoneBillFlowRefill refillInfo, String payName) {

        dialog.dismiss();
        loadingDialog.show("正在提交...");
        // A payName of "0" means Alipay, and any other value means WeChat.
        payType = "0".equals(payName) ? "appAlipay" : "appTecentPay";
        String uid = UserDataManager.getCurrentUserId();
        presenter.createRefillOrder(uid, refillInfo.getGoodsId(), payName, refillInfo.getFavorablePrice(), refillInfo.getPhoneNumber(), "0");
    }

    @Override
    public void onOrderError(String errorMsg) {

        loadingDialog.dismiss();
        // A null server message falls back to a generic failure toast.
        ToastUtil.showFailure(context, errorMsg == null ? "提交失败，请重试!" : errorMsg);
    }

    @Override
    public void showRefillOrder(CreatePhoneRefillOrder refillOrder) {

        loadingDialog.dismiss();
        LogUtil2.i("订单信息>>>" + JsonUtil.getInstance().toJson(refillOrder));
        String uid = UserDataManager.getCurrentUserId();
        // The order's refill price is both the amount sent to the pay request and part of its
        // description text.
        String payFlow = refillOrder.getRefillPrice();
        String body = "手机话费充值支付: " + payFlow + "元";
        presenter.payRefillOrder(payType, payFlow, "话费充值", body, uid, "6", refillOrder.getOrderId());
    }

    @Override
    public void onPaySuccess(String responseData) {

        loadingDialog.dismiss();
        // Chosen by payType from submitRefill. The server response is handed to AlipayHelper as it
        // is, or parsed as JSON inside startWeChatPay.
        switch (payType) {
            case "appAlipay":
                // AlipayHelper also receives payHandler. Its callbacks use the same codes as the
                // WeChat path.
                new AlipayHelper(context, responseData, new AlipayHelper.AlipayCallback() {
                    @Override
                    public void onSuccess() {
                        payHandler.sendEmptyMessageDelayed(1, 3000);
                    }

                    @Override
                    public void onCancel() {
                        payHandler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onError(int errCode) {
                        payHandler.sendEmptyMessage(2);
                    }

                    @Override
                    public void onPending() {
                    }
                }).pay(payHandler);
                break;
            case "appTecentPay":
                // The WeChat call is made off the main thread, and its results return through
                // payHandler.
                TaskExecutor.getInstance().execute(() -> startWeChatPay(responseData));
                break;
        }
    }

    @Override
    public void onPayError(String errorMsg) {

        loadingDialog.dismiss();
        ToastUtil.showFailure(context, errorMsg == null ? "打开支付页面失败，请重试!" : errorMsg);
    }

    @Override
    public void showRefillGoods(List<PhoneBillFlowRefill> goodsList) {
        showRefillPrices(goodsList);
    }

    @Override
    public void showGoodsError(String msg) {
        // A null message falls back to a fixed text.
        ToastUtil.showFailure(context, msg == null ? "获取充值信息失败!" : msg);
    }
}
