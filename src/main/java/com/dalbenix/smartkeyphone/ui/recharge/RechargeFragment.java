/*
 * Lets the user pick Alipay or WeChat, enter an amount and request a recharge order. Submit shows
 * a loading dialog and asks RechargePresenter for pay info, and the presenter answers through
 * showPayInfo or showError. showPayInfo hands that info either to AlipayHelper or, through
 * WechatPayRunnable on TaskExecutor, to payWithWechat. Both payment paths report outcomes as codes
 * 0 to 3 to a main-looper handler, which shows toasts and, on success, sets result 1 and pops.
 * payType and payDesc are shared state: init and the row clicks set them, and submit reads them.
 */
package com.dalbenix.smartkeyphone.ui.recharge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.WxPayInfoBean;
import com.dalbenix.smartkeyphone.jni.MyConstant;
import com.dalbenix.smartkeyphone.util.AlipayHelper;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.util.WeChatPayHelper;

/**
 * 充值
 */
public class RechargeFragment extends MVPBaseFragment implements TextWatcher, RechargeContract.RechargeView {

    /**
     * Filled by RechargeFragment$$ViewBinder before init runs and reset to null by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.title_bar) AppTitleBar titleBar;
    @Bind(R.id.iv_recharge_alipay) ImageView ivRechargeAlipay;
    @Bind(R.id.ll_recharge_alipay) LinearLayout llRechargeAlipay;
    @Bind(R.id.iv_recharge_wechat) ImageView ivRechargeWechat;
    @Bind(R.id.ll_recharge_wechat) LinearLayout llRechargeWechat;
    @Bind(R.id.et_recharge_value) EditText etRechargeValue;
    @Bind(R.id.iv_input_delete) ImageView ivInputDelete;
    @Bind(R.id.bt_recharge_submit) Button btRechargeSubmit;

    private String payDesc;
    /**
     * Channel code sent to the server, "appAlipay" or "appTecentPay", kept in step with payDesc
     * and with the selected row.
     */
    private String payType;

    /**
     * Bound to the main looper so payment callbacks from any thread can post codes here and have
     * toasts and the pop run on the UI thread: 0 means WeChat is missing, 1 success, 2 failure, 3
     * cancel.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showFailure(context, "您还未安装微信客户端,或当前版本不支持支付!");
                    break;
                case 1:
                    ToastUtil.showSuccess(context, "支付成功!");
                    // Result code 1 with an empty Bundle is set before pop, so it is in place when
                    // this fragment closes.
                    setFragmentResult(1, new Bundle());
                    pop();
                    break;
                case 2:
                    ToastUtil.showFailure(context, "支付失败了，请重试下吧!");
                    break;
                case 3:
                    ToastUtil.showFailure(context, "支付取消!");
                    break;
            }
        }

    };

    public static RechargeFragment newInstance(Bundle args) {
        RechargeFragment fragment = new RechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharget;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Alipay starts selected, with payType and payDesc set to match, because showPayInfo picks
        // the channel from the Alipay row's selection rather than from payType.
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(BackClickListener.create(this));
        llRechargeAlipay.setSelected(true);
        payType = "appAlipay";
        payDesc = "支付宝充值";
        etRechargeValue.addTextChangedListener(this);
    }

    void onBackClicked(View v) {
        pop();
    }

    @OnClick({R.id.ll_recharge_wechat, R.id.ll_recharge_alipay, R.id.bt_recharge_submit, R.id.iv_input_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_input_delete:
                // Clearing fires onTextChanged with empty text, which hides this icon and disables
                // submit.
                etRechargeValue.getText().clear();
                break;
            case R.id.ll_recharge_wechat:
                // Setting both rows on each tap leaves only the tapped one selected.
                llRechargeWechat.setSelected(true);
                llRechargeAlipay.setSelected(false);
                payType = "appTecentPay";
                payDesc = "微信钱包充值";
                break;
            case R.id.ll_recharge_alipay:
                llRechargeWechat.setSelected(false);
                llRechargeAlipay.setSelected(true);
                payType = "appAlipay";
                payDesc = "支付宝充值";
                break;
            case R.id.bt_recharge_submit:
                // Dismissed by whichever of showPayInfo, showError, onNetworkFailure or
                // onServerFailure answers.
                loadingDialog.show("正在充值...");
                String bodyFormat = getString(R.string.user_recharge_body);
                // The amount goes on as trimmed text; nothing here parses it as a number.
                String PayAmount = etRechargeValue.getText().toString().trim();
                final String userId = UserDataManager.getCurrentUserId();
                // The resource format takes payDesc and then the amount as its arguments; the
                // presenter cast that follows relies on createPresenter returning a
                // RechargePresenter.
                final String body = String.format(bodyFormat, payDesc, PayAmount);
                ((RechargePresenter) presenter).submitRecharge(payType, PayAmount, payDesc, body, userId, "0");
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole current text, so length alone decides: any character shows the clear icon
        // and enables and selects submit, and empty text hides and disables them.
        if (s.length() > 0) {
            ivInputDelete.setVisibility(View.VISIBLE);
            btRechargeSubmit.setEnabled(true);
            btRechargeSubmit.setSelected(true);
        } else {
            ivInputDelete.setVisibility(View.GONE);
            btRechargeSubmit.setEnabled(false);
            btRechargeSubmit.setSelected(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void showPayInfo(final String payInfo) {
        loadingDialog.dismiss();
        if (payInfo != null) {
            LogUtil2.d("....>>>>>>>>>>" + payInfo);
            // The channel follows the Alipay row's selection at the moment the answer arrives, not
            // the payType that was sent.
            if (llRechargeAlipay.isSelected()) {
                // Alipay outcomes map to handler codes 1, 2 and 3; a pending result posts nothing.
                AlipayHelper alipayHelper = new AlipayHelper(context, payInfo, new AlipayHelper.AlipayCallback() {
                    @Override
                    public void onSuccess() {
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onPending() {
                    }

                    @Override
                    public void onError(int error) {
                        handler.sendEmptyMessage(2);
                    }

                    @Override
                    public void onCancel() {
                        handler.sendEmptyMessage(3);
                    }
                });
                alipayHelper.pay(handler);
            } else {
                // WeChat setup runs off the main thread, and its results still reach the UI
                // through handler.
                TaskExecutor.getInstance().execute(WechatPayRunnable.create(this, payInfo));
            }
        } else {
            ToastUtil.showFailure(context, "参数错误，请重试!");
        }
    }

    @Override
    public void showError(String code) {
        loadingDialog.dismiss();
        // A null message falls back to the same text that showPayInfo uses for a null answer.
        String msg = code == null ? "参数错误，请重试!" : code;
        ToastUtil.showFailure(context, msg);
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        // Only the dialog is closed; no message is shown here.
        loadingDialog.dismiss();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected RechargePresenter newPresenter() {
        return new RechargePresenter(context, this);
    }

    @Override
    public void onDestroyView() {
        // Removing queued messages drops payment results that were already posted, so they neither
        // toast nor pop after the views are unbound.
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    void payWithWechat(String payInfo) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, MyConstant.getWxAppId(context), true);
        wxapi.registerApp(MyConstant.getWxAppId(context));
        // A missing WeChat client posts code 0, and no request is built.
        if (!wxapi.isWXAppInstalled()) {
            handler.sendEmptyMessage(0);
        } else {
            WxPayInfoBean bean = JsonUtil.getInstance().fromJson(payInfo, WxPayInfoBean.class);
            // When fromJson yields null, nothing is posted and no toast appears.
            if (bean != null) {
                PayReq request = new PayReq();
                WeChatPayHelper.getInstance().setup(context, bean, request, wxapi);
                // Success posts 1 and error posts 2; return, cancel and reject post nothing.
                WeChatPayHelper.getInstance().pay(new WeChatPayHelper.PayListener() {
                    @Override
                    public void onSuccess() {
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onReturn() {
                    }

                    @Override
                    public void onError(int error) {
                        handler.sendEmptyMessage(2);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onReject() {
                    }
                });
            }
        }
    }

}
