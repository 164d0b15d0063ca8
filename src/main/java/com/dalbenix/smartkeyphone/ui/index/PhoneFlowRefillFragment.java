/*
 * Runs the mobile-data top-up screen. As the user types, the number field is formatted into 3-4-4
 * groups, and at 13 characters a location lookup fills the address label. afterInitView asks the
 * presenter for goods, which come back through showRefillList into a three-column price grid;
 * tapping a price validates the number and lists that item's regions. onRefillSelected opens a pay
 * dialog whose choice sets payType and creates an order, onOrderCreated requests payment, and
 * showMessage hands the result to Alipay or WeChat, with outcomes posted to payHandler as toasts.
 * Picked contacts arrive as EventBus events between initView and onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.dalbenix.smartkeyphone.adapter.FlowRefillAdapter;
import com.dalbenix.smartkeyphone.adapter.RefillRegionAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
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
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;
import com.dalbenix.smartkeyphone.widget.PhoneRefillPayDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PhoneFlowRefillFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener, PhoneFlowRefillContract.PhoneRefillView {
    @Bind(R.id.title_bar)               AppTitleBar         titleBar;
    @Bind(R.id.tv_phone_refill_address) TextView            tvPhoneRefillAddress;
    @Bind(R.id.rv_phone_refill_price)   RecyclerView        rvPhoneRefillPrice;
    @Bind(R.id.et_flow_refill_number)   EditText            etFlowRefillNumber;
    @Bind(R.id.rv_refill_flow_region)   RecyclerView        rvRefillFlowRegion;


    /**
     * Last location found by lookupAddress, with "中国" removed; it is written from the lookup task
     * and copied into the picked item in onItemClick, so it is null until a lookup has returned a
     * non-null result.
     */
    private String                      phoneAddress                = null;
    private FlowRefillAdapter           priceAdapter;
    private RefillRegionAdapter         flowRegionAdapter;
    /**
     * This instance is passed to the region adapter's constructor, so setupFlowRegions refills it
     * in place and never reassigns it.
     */
    private List<PhoneBillFlowRefill.RefillFlowRegion> flowRegions  = new ArrayList<>();
    /**
     * Set by submitOrder to "appAlipay" or "appTecentPay" and read later by onOrderCreated and
     * showMessage, so it must be set before an order is created.
     */
    private String                      payType                     = null;
    /**
     * Bound to the main looper so payment callbacks from any thread can show toasts; codes are 1
     * success, 2 failure, 3 cancelled, 0 WeChat missing or unsupported, and 5 submitted.
     */
    private Handler                     payHandler                  = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.showSuccess(context, "支付成功!");
                    break;
                case 2:
                    ToastUtil.showFailure(context, "支付失败了，请重试下吧!");
                    break;
                case 3:
                    ToastUtil.showFailure(context, "支付取消!");
                    break;
                case 0:
                    ToastUtil.showFailure(context, "您还未安装微信客户端,或当前版本不支持支付!");
                    break;
                case 5:
                    ToastUtil.showSuccess(context, "提交成功,请耐心等待!");
                    break;
            }
        }
    };


    /**
     * The first call builds the adapter from data, a three-column grid and this fragment as the
     * item listener; later calls only refresh the adapter built then.
     */
    private void setupPriceGrid(List<PhoneBillFlowRefill> data) {
        if (priceAdapter == null) {
            priceAdapter = new FlowRefillAdapter(context, data, R.layout.recycler_item_flow_refill_view);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            rvPhoneRefillPrice.setLayoutManager(gridLayoutManager);
            rvPhoneRefillPrice.setAdapter(priceAdapter);
            priceAdapter.setOnItemClickListener(this);
        } else {
            priceAdapter.notifyDataSetChanged();
        }
    }
    public static PhoneFlowRefillFragment newInstance(Bundle args) {
        PhoneFlowRefillFragment fragment = new PhoneFlowRefillFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private void setupFlowRegions(final PhoneBillFlowRefill refillInfo) {
        List<PhoneBillFlowRefill.RefillFlowRegion> refillFlowRegion = refillInfo.getRefillFlowRegion();
        // A missing region list is treated as empty, which clears the regions shown for the
        // previously picked item.
        if (refillFlowRegion == null) {
            refillFlowRegion = new ArrayList<>();
        }
        flowRegions.clear();
        flowRegions.addAll(refillFlowRegion);

        // The adapter is built on the first call. Later calls hand it the picked refillInfo and
        // refresh the shared list.
        if (flowRegionAdapter == null) {
            flowRegionAdapter = new RefillRegionAdapter(context, flowRegions, R.layout.recycler_item_refill_flow_region_view,
                    (PhoneFlowRefillPresenter) presenter, refillInfo);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvRefillFlowRegion.setLayoutManager(linearLayoutManager);
            rvRefillFlowRegion.addItemDecoration(new DividerItemDecoration(activity,
                    0, 1, activity.getResources().getColor(R.color.divider_list)));
            rvRefillFlowRegion.setAdapter(flowRegionAdapter);
        } else {
            flowRegionAdapter.setRefill(refillInfo);
            flowRegionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_flow_refill;
    }
    /**
     * Reached through the listeners set in the view binder; any other id falls through and does
     * nothing.
     */
    @OnClick({R.id.tv_from_phone_contacts, R.id.tv_phone_refill_record})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_from_phone_contacts:
                start(PhoneContactFragment.newInstance(new Bundle()));
                break;
            case R.id.tv_phone_refill_record:
                start(PhoneRefillRecordFragment.newInstance(new Bundle()));
                break;
        }
    }
    /**
     * Pairs with the register in initView; after unbind the view fields are null, which is why
     * updateContactInfo checks its field first.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetworkFailure() {
        /*网络请求失败*/
        loadingDialog.dismiss();
        // A network failure closes the whole host activity, whereas onServerFailure only dismisses
        // the loading dialog.
        ActivityHelper.finish(activity);
    }
    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }
    /**
     * The clear empties the field, so the watcher returns early; setText then reformats the
     * number, e.g. "13812345678" becomes "138 1234 5678" with the cursor at 1, and that
     * 13-character text also starts a location lookup.
     */
    @Subscribe
    public void updateContactInfo(UserContacts contacts) {
        if (etFlowRefillNumber != null) {
            etFlowRefillNumber.getText().clear();
            etFlowRefillNumber.setText(contacts.getPhone());
            // The watcher left the cursor near the start after formatting, so it is moved to the
            // end of the formatted text.
            etFlowRefillNumber.setSelection(etFlowRefillNumber.getText().toString().trim().length());
        }
    }

    /**
     * Callers cast presenter back to PhoneFlowRefillPresenter, so createPresenter must keep
     * returning this type.
     */
    protected PhoneFlowRefillPresenter newPresenter() {
        return new PhoneFlowRefillPresenter(context, this);
    }
    @Override
    protected void afterInitView(@Nullable Bundle savedInstanceState) {
        super.afterInitView(savedInstanceState);
        // The prefilled phone goes through the same text watcher, so it is formatted and its
        // location looked up before the cursor is moved to the end.
        String phone = UserDataManager.getCurrentPhone();
        if (phone != null) {
            etFlowRefillNumber.requestFocus();
            etFlowRefillNumber.setText(phone);
            etFlowRefillNumber.setSelection(etFlowRefillNumber.getText().length());
        }

        ((PhoneFlowRefillPresenter) presenter).loadRefillGoods("1");
    }

    @Override
    public void showAlert(final String message) {
        loadingDialog.dismiss();
        // A null message falls back to a generic submit-failed toast.
        ToastUtil.showFailure(context, message == null ? "提交失败，请重试!" : message);
    }
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    @Override
    public void showMessage(String arg) {
        loadingDialog.dismiss();
        // Precondition: payType was set by submitOrder for this order; a value other than the two
        // names below does nothing.
        switch (payType) {
            case "appAlipay":
                /**
                 * Alipay 支付
                 */
                new AlipayHelper(context, arg, new AlipayHelper.AlipayCallback() {
                    @Override
                    public void onSuccess() {
                        // Success is reported after 3000 ms, while cancel and error are reported
                        // at once; onPending posts nothing.
                        payHandler.sendEmptyMessageDelayed(1, 3000L);
                    }

                    @Override
                    public void onCancel() {
                        payHandler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onError(int errorType) {
                        payHandler.sendEmptyMessage(2);
                    }

                    @Override
                    public void onPending() {

                    }
                }).pay(payHandler);
                break;
            case "appTecentPay":
                // WeChat setup runs through TaskExecutor, with arg being the JSON that
                // startWeChatPay parses.
                TaskExecutor.getInstance().execute(() -> startWeChatPay(arg));
                break;
        }
    }

    @Override
    public void showNotice(String message) {
        loadingDialog.dismiss();
        ToastUtil.showFailure(context, message == null ? "打开支付页面失败，请重试!" : message);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        EventBus.getDefault().register(this);

        // The title bar's left button pops this fragment off the stack.
        titleBar.setLeftLayoutClickListener(view -> onBackClick(view));

        etFlowRefillNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field, including the clear in updateContactInfo, needs no formatting.
                if (s == null || s.length() == 0)
                    return;
                // Thirteen characters is a full number of 11 digits plus the two group spaces.
                if (s.length() == 13) {
                    TaskExecutor.getInstance().execute(() -> lookupAddress(s));
                }
                // A fourteenth character is dropped. The setText re-enters this watcher at 13
                // characters, so the lookup is queued again and the formatting pass then finds the
                // text unchanged.
                if (s.length() == 14) {
                    String trim = etFlowRefillNumber.getText().toString().trim();
                    etFlowRefillNumber.setText(trim.subSequence(0, trim.length() - 1));
                    etFlowRefillNumber.setSelection(etFlowRefillNumber.getText().toString().trim().length());
                } else {
                    /* 1.去掉多余空格*/
                    StringBuilder sb = new StringBuilder();
                    // Spaces are kept only at indexes 3 and 8 and dropped elsewhere; a digit that
                    // makes sb 4 or 9 long gets a space inserted before it. Typing "1384" yields
                    // "138 4".
                    for (int i = 0; i < s.length(); i++) {
                        if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                            sb.append(s.charAt(i));
                            // 2.在3,8位置插入 空格
                            if (sb.length() == 4 || sb.length() == 9) {
                                char c = sb.charAt(sb.length() - 1);
                                if (c != ' ') {
                                    sb.insert(sb.length() - 1, ' ');
                                }
                            }
                        }
                    }
                    // setText re-enters this watcher, so rewriting only when the text changed is
                    // what ends the recursion.
                    if (!sb.toString().equals(s.toString())) {
                        // 3.最终在  手机输入框 内显示的字符串
                        // 插入的空格会导致光标位置不正确, 所以重新定位光标位置
                        int position = start + 1;
                        if (sb.charAt(start) == ' ') {//光标处为空格
                            if (before == 0) {//输入
                                position++;
                            } else {//删除
                                position--;
                            }
                        } else {//光标处非空格
                            // Deleting a digit away from a space leaves the cursor at start, where
                            // the removed character was.
                            if (before == 1) {//删除一个字符
                                position--;
                            }
                        }
                        etFlowRefillNumber.setText(sb.toString());
                        etFlowRefillNumber.setSelection(position);
                    }
                }
            }
            // Results are applied on the UI thread through runOnUiThread; a null location leaves
            // the address label unchanged.
            void lookupAddress(CharSequence number) {
                phoneAddress = CommonUtils.getPhoneLocation(context, number.toString());
                LogUtil2.info("归属地>>>" + phoneAddress);
                if (phoneAddress != null) {
                    phoneAddress = phoneAddress.replace("中国", "");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvPhoneRefillAddress.setText(phoneAddress);
                        }
                    });
                }

            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }
    void onBackClick(View view) {
        pop();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Spaces added by the watcher are stripped before validation, so "138 1234 5678" becomes
        // "13812345678".
        String phoneNumber = etFlowRefillNumber.getText().toString().replaceAll(" ", "");
        // 清除之前选中的项
        io.reactivex.Flowable.fromIterable(priceAdapter.getData())
                .filter(refill -> refill.isSelected())
                .subscribe(refill -> refill.setSelected(false));
        // An empty number and a malformed number get different toasts; only a number accepted by
        // ListUtil.isMobileNumber marks the tapped item and shows its regions.
        if(phoneNumber.isEmpty()) {
            ToastUtil.showFailure(context, "请输入手机号码!");
        } else if(ListUtil.isMobileNumber(phoneNumber)){
            PhoneBillFlowRefill refillInfo = priceAdapter.getItem(position);
            refillInfo.setSelected(true);
            // The picked item carries the number and the last looked-up address, and submitOrder
            // later reads the number back through getPhoneNumber.
            refillInfo.setPhoneNumber(phoneNumber);
            refillInfo.setPhoneAddress(phoneAddress);
            priceAdapter.notifyDataSetChanged();
            setupFlowRegions(refillInfo);
        } else {
            ToastUtil.showFailure(context, "您输入的号码格式不正确，请重新输入!");
        }
    }
    @Override
    public void onOrderCreated(CreatePhoneRefillOrder orderInfo) {
        loadingDialog.dismiss();
        // Amounts stay strings; a refillPrice of "10" gives the subject "手机流量充值支付: 10元". Payment
        // uses the payType field stored by submitOrder.
        LogUtil2.info("订单信息>>>" + JsonUtil.getInstance().toJson(orderInfo));
        String userId = UserDataManager.getCurrentUserId(); /*用户id*/
        String refillPrice = orderInfo.getRefillPrice();    /*价格*/
        String subject = "手机流量充值支付: " + refillPrice + "元";/*标题*/
        String modelType = "6";                             /*充值类型*/
        ((PhoneFlowRefillPresenter) presenter).payRefillOrder(payType, refillPrice, "流量充值", subject, userId, modelType, orderInfo.getOrderId());
    }
    @Override
    public void onRefillSelected(PhoneBillFlowRefill refillInfo) {
        PhoneRefillPayDialog dialog = new PhoneRefillPayDialog(context, refillInfo);
        // Touching outside does not close the dialog; the dialog must report a pay type, which
        // submits the order.
        dialog.create().setCanceledOnTouchOutside(false)
                .setPayTypeListener(type -> submitOrder(dialog, refillInfo, type))
                .show();
    }
    void submitOrder(PhoneRefillPayDialog dialog, PhoneBillFlowRefill refillInfo, String payType) {
        dialog.dismiss();
        loadingDialog.show("正在提交...");
        // Dialog code "0" maps to Alipay and any other code to WeChat. The raw code is passed to
        // createRefillOrder, while the mapped name is kept for payRefillOrder and showMessage.
        this.payType = "0".equals(payType) ? "appAlipay" : "appTecentPay";
        String userId = UserDataManager.getCurrentUserId();
        ((PhoneFlowRefillPresenter) presenter).createRefillOrder(userId, refillInfo.getGoodsId(), payType, refillInfo.getFavorablePrice(), refillInfo.getPhoneNumber(), "1");
    }
    @Override
    public void onPaymentResult(String message) {
        // A null message falls back to a toast saying the refill information could not be fetched.
        ToastUtil.showFailure(context, message == null ? "获取充值信息失败!" : message);
    }
    @Override
    public void showRefillList(List<PhoneBillFlowRefill> list) {
        // Goods loaded in afterInitView arrive here and fill the price grid.
        setupPriceGrid(list);
    }

    /**
     * Despite its name, the argument is the JSON form of WxPayInfoBean. A missing or unsupported
     * WeChat client posts code 0, and a parse exception posts code 2.
     */
    void startWeChatPay(String prepay_id) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, MyConstant.getWxAppId(context), true);
        msgApi.registerApp(MyConstant.getWxAppId(context));
        if(msgApi.isWXAppInstalled()) {
            try {
                WxPayInfoBean wxPayInfo = JsonUtil.getInstance().fromJson(prepay_id, WxPayInfoBean.class);
                // When parsing yields null, no request is made and no message is posted.
                if(wxPayInfo != null) {
                    PayReq request = new PayReq();
                    WeChatPayHelper.getInstance().setup(context, wxPayInfo, request, msgApi);
                    WeChatPayHelper.getInstance().pay(new WeChatPayHelper.PayListener() {
                        @Override
                        public void onSuccess() {
                            payHandler.sendEmptyMessageDelayed(1, 3000L);
                        }

                        @Override
                        public void onError(int error) {
                            payHandler.sendEmptyMessage(2);
                        }

                        @Override
                        public void onCancel() {
                            payHandler.sendEmptyMessage(3);
                        }

                        // onReject and onReturn post nothing, so the user sees no toast for them.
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
        } else {
            payHandler.sendEmptyMessage(0);
        }
    }
}
