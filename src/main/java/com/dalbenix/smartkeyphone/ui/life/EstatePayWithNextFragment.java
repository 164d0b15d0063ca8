/*
 * Second step of paying a property fee: the page shows the bill passed in its arguments, takes an
 * amount, lets the user pick a payment method in a dialog, then asks the presenter for payment
 * parameters. The presenter answers through the View2 callbacks. onPayParamsReceived passes the
 * returned order data either to the Alipay helper or, through TaskExecutor, to the WeChat SDK.
 * Every payment outcome becomes a message code posted to mHandler, which shows a toast on the main
 * thread and closes the page on success. The payType set in pay is the state that links the
 * request to its answer.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AppTitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.LifePayEstateEntity;
import com.dalbenix.smartkeyphone.bean.WxPayInfoBean;
import com.dalbenix.smartkeyphone.jni.MyConstant;
import com.dalbenix.smartkeyphone.util.AlipayHelper;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.util.WeChatPayHelper;
import com.dalbenix.smartkeyphone.widget.InputDialog;

import java.util.List;

/*******************************
 * @Description : 物业缴费下一步页面
 * @Package Name : com.dalbenix.smartkeyphone.ui.life
 *****************************************/

public class EstatePayWithNextFragment extends MVPBaseFragment implements LifePayEstateContract.View2 {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_estate_pay_room)
    TextView tvEstatePayRoom;
    @Bind(R.id.et_pay_money)
    EditText etPayMoney;
    @Bind(R.id.sv_pay_estate)
    ScrollView svPayEstate;
    @Bind(R.id.tv_pay_estate_money)
    TextView tvPayEstateMoney;
    @Bind(R.id.tv_pay_estate_company)
    TextView tvPayEstateCompany;
    @Bind(R.id.tv_pay_estate_number)
    TextView tvPayEstateNumber;
    @Bind(R.id.tv_pay_estate_time)
    TextView tvPayEstateTime;

    /**
     * Bill being paid, read from the "PayEstateInfo" argument in initViews. When it is null, the
     * labels stay blank and the pay button does nothing.
     */
    private LifePayEstateEntity estateEntity;
    /**
     * Set by pay before the request and read by onPayParamsReceived to choose the payment SDK; it
     * holds the value returned by the payment-method dialog.
     */
    private String payType = null;
    /**
     * Main-looper handler that turns result codes into UI: 1 shows a success toast and pops the
     * page, 2 a failure toast, 3 a cancel toast, and 0 a missing-client toast. Any other code is
     * ignored. SDK callbacks post here so the UI work runs on the main thread whatever thread they
     * arrive on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.showSuccess(context,"支付成功!");
                    pop();
                    break;
                case 2:
                    ToastUtil.showToast(context,"支付失败了，请重试下吧!");
                    break;
                case 3:
                    ToastUtil.showToast(context,"支付取消!");
                    break;
                case 0:
                    ToastUtil.showToast(context,"您还未安装微信客户端,或当前版本不支持支付!");
                    break;
            }
        }
    };

    public static EstatePayWithNextFragment newInstance(Bundle args) {
        EstatePayWithNextFragment fragment = new EstatePayWithNextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected LifePayEstatePresenter createEstatePresenter() {
        return new LifePayEstatePresenter(context, this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createEstatePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_estate_pay_with_next;
    }

    @Override
    protected void bindData(Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        if (estateEntity!=null) {
            tvPayEstateMoney.setText(String.valueOf(estateEntity.getRestMoney()));
            tvPayEstateCompany.setText(estateEntity.getCompanyName());
            tvPayEstateNumber.setText(estateEntity.getCostNumber());
            tvEstatePayRoom.setText(estateEntity.getBuildingName());
            // Shows the billing period as start and end joined by a hyphen; for example, start "A"
            // and end "B" display as "A-B".
            tvPayEstateTime.setText(String.format("%1$s-%2$s",estateEntity.getPaytimeStart(),estateEntity.getPaytimeEnd()));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(v -> onBackClick(v));
        // Lets the scroll view keep its drag gestures when it sits inside another scrolling
        // parent.
        svPayEstate.setOnTouchListener((v, event) -> onScrollTouch(v, event));
        estateEntity = getArguments().getParcelable("PayEstateInfo");
    }

    @OnClick(R.id.bt_estate_pay)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_estate_pay:
                if (estateEntity!=null) {
                    String amount = etPayMoney.getText().toString().trim();
                    // Input of only spaces counts as empty after trim, so the toast appears and no
                    // dialog opens.
                    if (amount.isEmpty()) {
                        ToastUtil.showToast(context, "请输入缴费金额!");
                        return;
                    }
                    // The dialog passes back the chosen payment type. pay runs only from that
                    // callback, using the trimmed amount captured when the button was clicked.
                    InputDialog dialog = new InputDialog(context, type -> pay(amount, type));
                    dialog.build().setCancelable(false).show();
                }
                break;
        }
    }

    /**
     * Shows the loading dialog, which stays up until the presenter reports back through
     * onPayParamsReceived or a failure callback. Along with the amount, it sends the bill's cost
     * bill id and community id; the title and text describe the order.
     */
    void pay(String amount, String payType) {
        loadingDialog.show("正在支付...");
        this.payType = payType;
        String userId = UserDataManager.getCurrentUserId();
        String title = "物业缴费";
        String text = "物业缴费支付: "+amount+"元";
        String custId = estateEntity.getCostBillId();
        String communityId = estateEntity.getCommunityId();

        ((LifePayEstatePresenter) presenter).submitPayment(payType,amount,title,text,userId,"5",custId,communityId);
    }

    void onBackClick(View view) {
        pop();
    }

    /**
     * On DOWN and MOVE it asks the parent not to intercept, so an outer scrolling container does
     * not steal the gesture. Returning false in every case leaves the ScrollView to handle the
     * event itself.
     */
    boolean onScrollTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            default:
                return false;
        }
    }

    /**
     * Runs through TaskExecutor from onPayParamsReceived. preId is the JSON order data from the
     * presenter, parsed into WxPayInfoBean. If parsing yields null, nothing further happens, and
     * any exception is reported as code 2.
     */
    void wxPay(String preId) {
        IWXAPI iWxApi = WXAPIFactory.createWXAPI(context, MyConstant.getWxAppId(context), true);
        iWxApi.registerApp(MyConstant.getWxAppId(context));

        // Checked before parsing, so a device without the client gets code 0 and its own toast.
        if (!iWxApi.isWXAppInstalled()) {
            mHandler.sendEmptyMessage(0);
            return;
        }
        try {
            WxPayInfoBean infoBean = JsonUtil.getInstance().fromJson(preId,WxPayInfoBean.class);
            if (infoBean!=null) {
                PayReq req = new PayReq();
                WeChatPayHelper.getInstance().setup(context,infoBean,req,iWxApi);
                WeChatPayHelper.getInstance().pay(new WeChatPayHelper.PayListener() {
                    // onReject and onReturn post nothing, so those outcomes show no message.
                    @Override
                    public void onReject() {

                    }

                    @Override
                    public void onSuccess() {
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onCancel() {
                        mHandler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onReturn() {

                    }

                    @Override
                    public void onError(int errCode) {
                        mHandler.sendEmptyMessage(2);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(2);
        }
    }

    /**
     * A network failure dismisses the loading dialog and shows the shared network error.
     * onServerFailure only dismisses the dialog, and onLoadFailure does nothing on this page.
     */
    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Override
    public void onLoadFailure(String result) {

    }

    /**
     * Dismisses the loading dialog first, then dispatches on the payType saved in pay; any type
     * other than the two handled values does nothing further.
     */
    @Override
    public void onPayParamsReceived(String orderInfo) {
        loadingDialog.dismiss();
        switch (payType) {
            case "appAlipay":
                new AlipayHelper(context, orderInfo, new AlipayHelper.AlipayCallback() {
                    @Override
                    public void onSuccess() {
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onPending() {

                    }

                    @Override
                    public void onCancel() {
                        mHandler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onError(int errCode) {
                        mHandler.sendEmptyMessage(2);
                    }
                }).pay(mHandler);
                break;
            case "appTecentPay":
                TaskExecutor.getInstance().execute(() -> wxPay(orderInfo));
                break;
        }
    }

    @Override
    public void onLoadSuccess(List<LifePayEstateEntity> entities) {

    }

    @Override
    public void onPayFailure(String msg) {
        loadingDialog.dismiss();
        // A null message falls back to a generic failure toast.
        ToastUtil.showToast(context, msg == null ? "提交支付信息失败，请重试!" : msg);
    }

    /**
     * Unbinding nulls the view fields. Clearing mHandler drops result messages already queued, so
     * they do not toast or pop after the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        mHandler.removeCallbacksAndMessages(null);
    }


}
