/*
 * Screen where a user picks how to get a key for a building: ask the owner, or buy one. On ready
 * it asks the presenter for the building's key fee and free-key count, which showKeyFee stores in
 * keyInfo and uses to gate the owner path. The owner path either navigates to
 * SendVerifyCodeFragment, when free keys remain, or sends a chat request via onApplyClick,
 * onSuccess and showUser. The buy path goes payByType, requestKeyToken, showKeyResult and then
 * wallet, WeChat or Alipay, and each payment outcome becomes a Message on the main-looper handler.
 * Message 1 (paid) triggers sendKeyCode.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.FreeKeyNumberAndKeyFeeByBuildingId;
import com.dalbenix.smartkeyphone.bean.GiveKey;
import com.dalbenix.smartkeyphone.bean.WxPayInfoBean;
import com.dalbenix.smartkeyphone.jni.MyConstant;
import com.dalbenix.smartkeyphone.util.AlipayHelper;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.util.WeChatPayHelper;
import com.dalbenix.smartkeyphone.widget.CommonAlertDialog;
import com.dalbenix.smartkeyphone.widget.PasswordDialog;
import com.dalbenix.smartkeyphone.widget.PayTypeDialog;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class KeyApplyWayFragment extends MVPBaseFragment implements KeyAddContract.KeyAddView{

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rl_to_the_owner)
    RelativeLayout rlToTheOwner;
    @Bind(R.id.rl_yourself_buying)
    RelativeLayout rlYourselfBuying;
    @Bind(R.id.tv_yourself_buying)
    TextView tvYourselfBuying;
    /**
     * Read from the arguments in initView and reused by every presenter request.
     */
    private String buildingId;
    private String userPhone;
    private String userName;
    /**
     * Null until showKeyFee delivers data; onClick treats null like zero free keys.
     */
    private FreeKeyNumberAndKeyFeeByBuildingId keyInfo;

    /**
     * Callers must pass a bundle with "buildingId", "userPhone" and "userName", since initView
     * reads them from getArguments().
     */
    public static KeyApplyWayFragment newInstance(Bundle bundle) {
        KeyApplyWayFragment fragment = new KeyApplyWayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Must return a KeyApplyPresenter; every presenter call below casts to that type.
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_key_apply_way;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);

        titleBar.setLeftLayoutClickListener(this::onBackClick);

        // getArguments() is non-null only when built through newInstance or given arguments by
        // other means.
        buildingId = getArguments().getString("buildingId");
        userPhone = getArguments().getString("userPhone");
        userName = getArguments().getString("userName");
    }

    @Override
    protected void onFragmentReady(Bundle savedInstanceState) {
        // loadBuildingKeyInfo uses buildingId, which initView has already read.
        super.onFragmentReady(savedInstanceState);
        ((KeyApplyPresenter) presenter).loadBuildingKeyInfo(buildingId);
    }

    protected KeyApplyPresenter buildPresenter() {
        return new KeyApplyPresenter(context, this);
    }

    @OnClick({R.id.rl_to_the_owner, R.id.rl_yourself_buying})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_to_the_owner:
                // Free keys left: go to the owner flow, e.g. surplus 2 navigates. If surplus is 0,
                // or keyInfo has not arrived yet, the user gets the buy-or-ask dialog.
                if (keyInfo != null && keyInfo.getSurpluskeyNum() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userName", userName);
                    bundle.putString("userPhone", userPhone);
                    bundle.putString("buildingId", buildingId);
                    start(SendVerifyCodeFragment.newInstance(bundle));
                } else {
                    showBuyChoiceDialog();
                }
                break;
            case R.id.rl_yourself_buying:
                showPayDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 没有免费钥匙时的购买提示
     */
    private void showBuyChoiceDialog() {
        // Positive button asks the owner through onApplyClick; negative button goes to
        // onTitleLeftClick, which opens the payment type picker.
        new CommonAlertDialog(context)
                .create()
                .setCanceledOnTouchOutside(false)
                .setMessage("该房间的免费钥匙已用完，您可以选择自行购买或者让业主购买分配给您。")
                .showCloseButton()
                .setPositiveButton("业主购买", this::onApplyClick)
                .setNegativeButton("自己购买", this::onTitleLeftClick)
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Drops pending messages, including the delayed success messages (1 s or 3 s), so a result
        // cannot run presenter work or touch the loading dialog after the view is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Final step of the owner request: onApplyClick submits, onSuccess loads this user by
     * userPhone, and here a text chat message is sent to that user's chat id.
     */
    @Override
    public void showUser(EaseUser user) {
        EaseUser appUser = UserDataManager.getCurrentUser();
        String alias = com.hyphenate.easeui.utils.EaseUserUtils.getDisplayName(appUser);
        String phone = appUser.getPhone();
        // The text carries the current user's display name and phone so the recipient knows who is
        // asking.
        String content = "尊敬的用户:"
                + alias
                + "(" + phone + ")"
                + "申请入住你的房间,备注信息：(给我一把钥匙吧! )"
                + "如您同意，请到云钥匙钥匙管理功能下按提示给其添加钥匙，否则请忽略此信息。";

        // Local userName shadows the field; here it is the recipient's chat id, not the argument
        // name.
        String userName = user.getTEaseMobID();
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        EMTextMessageBody textBody = new EMTextMessageBody(content);
        message.addBody(textBody);
        message.setTo(userName);

        EMClient.getInstance().chatManager().sendMessage(message);

        loadingDialog.hideLoading();

        ToastUtil.showToast(context, "申请信息已发送给业主，请等待业主同意!");
        // Leaves the screen once the request message is handed to the chat SDK.
        pop();
    }

    @Override
    public void showKeyFee(FreeKeyNumberAndKeyFeeByBuildingId keyInfo) {
        LogUtil2.log("房间钥匙信息>>>>>>>>" + JsonUtil.getInstance().toJson(keyInfo));

        // A null view means unbind already ran; returning early also leaves keyInfo unchanged.
        if (tvYourselfBuying == null) {
            return;
        }

        this.keyInfo = keyInfo;
        if (keyInfo != null) {
            // Puts the fee into the buy row's string resource, e.g. fee 10.0 gives "10.0" in the
            // placeholder.
            tvYourselfBuying.setText(String.format(getString(R.string.key_apply_yourself_buying), String.valueOf(keyInfo.getKeyFee())));

            // Prompts at once when no free keys remain, without waiting for a tap on the owner
            // row.
            if (keyInfo.getSurpluskeyNum() == 0) {
                showBuyChoiceDialog();
            }
        }
    }

    @Override
    public void onSuccess() {
        ((KeyApplyPresenter) presenter).loadEaseUser(userPhone);
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.hideLoading();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.hideLoading();
    }

    @Override
    public void showNotice(String message) {
        loadingDialog.hideLoading();
        ActivityHelper.showError(context, message == null ? "抱歉,分配出了点问题!" : message);
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.hideLoading();
        // Shows a fixed failure text whatever msg is.
        ToastUtil.showToast(context, "发送申请消息失败，请重试!");
    }

    @Override
    public void clearInput() {
        loadingDialog.hideLoading();
        ToastUtil.showSuccess(context, "分配钥匙成功!");
        // The "update_key_fragment" string event tells EventBus subscribers to refresh their key
        // data after a key is assigned.
        EventBus.getDefault().post("update_key_fragment");
    }

    @Override
    public void showHint(String msg) {
        loadingDialog.hideLoading();
        ToastUtil.showToast(context, msg == null ? "申请信息发送失败，请重试!" : msg);
    }

    @Override
    public void showWarning(String msg) {
        loadingDialog.hideLoading();
        ToastUtil.showToast(context, msg == null ? "打开支付页面失败，请重试!" : msg);
    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void showGiveKey(GiveKey giveKey) {

    }

    @Override
    public void showKeyNumber(String msg) {
        ToastUtil.showToast(context, msg == null ? "获取钥匙信息失败!" : msg);
    }

    /**
     * Dispatches on the same payType strings payByType sent. data is the server's payment payload,
     * passed to the WeChat or Alipay SDK helper.
     */
    @Override
    public void showKeyResult(String data, String payType) {
        loadingDialog.hideLoading();

        LogUtil2.log("data>>>>>>>" + data);
        switch (payType) {
            case "appWalletPay":
                // 余额支付
                handler.sendEmptyMessageDelayed(1, (long) 1000);
                break;
            case "appTecentPay":
                // 微信支付
                TaskExecutor.getInstance().execute(() -> startWxPay(data));
                break;
            case "appAlipay":
                // 支付宝支付
                new AlipayHelper(context, data, new AlipayHelper.AlipayCallback() {

                    @Override
                    public void onSuccess() {
                        // Alipay callbacks map onto the handler codes: success is 1 after 3 s,
                        // error 2, cancel 3, and pending sends nothing.
                        handler.sendEmptyMessageDelayed(1, (long) 3000);
                    }

                    @Override
                    public void onPending() {

                    }

                    @Override
                    public void onError(int resultCode) {
                        handler.sendEmptyMessage(2);
                    }

                    @Override
                    public void onCancel() {
                        handler.sendEmptyMessage(3);
                    }
                }).pay(handler);
                break;
            default:
                break;
        }
    }

    /**
     * Title bar back action; pops this fragment.
     */
    void onBackClick(View view) {
        pop();
    }

    void onTitleLeftClick(View view) {
        showPayDialog();
    }

    /**
     * Sends the "ask owner" request; the loading dialog stays until showUser or a failure callback
     * hides it.
     */
    void onApplyClick(View view) {
        loadingDialog.showLoading("正在申请");

        String currentUserID = UserDataManager.getCurrentUserId();
        ((KeyApplyPresenter) presenter).submitRequest(currentUserID, userPhone, userName,"用户请求您分配钥匙", null);
    }

    void payByWallet(PasswordDialog dialog, double keyFee, String orderTitle, String currentUserID, String password) {
        // An empty password keeps the dialog open and sends nothing.
        if (!password.isEmpty()) {
            dialog.dismiss();

            loadingDialog.showLoading("正在支付...");
            ((KeyApplyPresenter) presenter).requestKeyToken("appWalletPay", String.valueOf(keyFee), "钥匙支付",
                    orderTitle, currentUserID, "2", buildingId, password);
        }
    }

    void payByType(String payType) {
        String currentUserID = UserDataManager.getCurrentUserId();
        // Needs keyInfo loaded; the fee comes from showKeyFee.
        double keyFee = keyInfo.getKeyFee();

        // Uses the raw double, e.g. 5.5 gives "购买钥匙支付: 5.5元", while the wallet dialog shows the
        // formatted "¥5.50".
        String title = "购买钥匙支付: " + keyFee  + "元";

        switch (payType) {
            case "appWalletPay":
                //余额支付
                PasswordDialog passwordDialog = new PasswordDialog(context);

                // Forces two decimals, e.g. 0.5 gives "0.50" and 12 gives "12.00".
                DecimalFormat format = new DecimalFormat("######0.00");
                passwordDialog.create()
                        .setCanceledOnTouchOutside(false)
                        .setTitle("购买云钥匙")
                        .setMessage(String.format("¥%1$s", format.format(keyFee)))
                        .setPayListener(password -> payByWallet(passwordDialog, keyFee, title, currentUserID, password))
                        .show();
                break;
            case "appTecentPay":
                //微信支付
                loadingDialog.showLoading("正在支付...");
                ((KeyApplyPresenter) presenter).requestKeyToken("appTecentPay", String.valueOf(keyFee), "钥匙支付",
                        title, currentUserID, "2", buildingId, null);
                break;
            case "appAlipay":
                //支付宝支付
                loadingDialog.showLoading("正在支付...");
                ((KeyApplyPresenter) presenter).requestKeyToken("appAlipay", String.valueOf(keyFee), "钥匙支付",
                        title, currentUserID, "2", buildingId, null);
                break;
            default:
                break;
        }
    }

    /**
     * Registers the app id before checking for the WeChat client; a missing client is reported as
     * message 0.
     */
    void startWxPay(String data) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, MyConstant.getWxAppId(context), true);
        msgApi.registerApp(MyConstant.getWxAppId(context));
        if (!msgApi.isWXAppInstalled()) {
            // 未安装微信或者版本不支持
            handler.sendEmptyMessage(0);
            return;
        }

        try {
            // A null parse result ends the method with no message, so the user gets no feedback in
            // that case.
            WxPayInfoBean wxPayInfoBean = JsonUtil.getInstance().fromJson(data, WxPayInfoBean.class);
            if (wxPayInfoBean != null) {
                PayReq req = new PayReq();
                WeChatPayHelper.getInstance().setup(context, wxPayInfoBean, req, msgApi);
                WeChatPayHelper.getInstance().pay(new WeChatPayHelper.PayListener() {

                    @Override
                    public void onSuccess() {
                        // WeChat success waits three seconds before message 1 starts key
                        // assignment; return and reject send nothing.
                        handler.sendEmptyMessageDelayed(1, (long) 3000);
                    }

                    @Override
                    public void onReturn() {

                    }

                    @Override
                    public void onReject() {

                    }

                    @Override
                    public void onCancel() {
                        handler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onError(int resultCode) {
                        handler.sendEmptyMessage(2);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        }
    }

    private void showPayDialog() {
        // The picker calls payByType with the chosen type string.
        PayTypeDialog payTypeDialog = new PayTypeDialog(context, this::payByType);
        payTypeDialog.build().show();
    }

    /**
     * Bound to the main looper so toasts, the loading dialog and presenter calls run on the UI
     * thread even when the message comes from startWxPay on the executor.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes: 0 means WeChat is not available, 1 payment succeeded, 2 failed, 3 cancelled.
            switch (msg.what) {
                case 0:
                    //未安装微信或者版本不支持
                    ToastUtil.showToast(context, "您还未安装微信客户端,或当前版本不支持支付!");
                    break;
                case 1:
                    //支付成功
                    ToastUtil.showSuccess(context, "支付成功!");

                    //分配钥匙
                    loadingDialog.showLoading("分配中...");
                    String currentUserID = UserDataManager.getCurrentUserId();
                    ((KeyApplyPresenter) presenter).sendKeyCode(currentUserID, buildingId, UserDataManager.getCurrentUserName(), UserDataManager.getCurrentPhone(), "2", "1");
                    break;
                case 2:
                    //支付失败
                    ToastUtil.showFailure(context, "支付失败，请重试!");
                    break;
                case 3:
                    //支付取消
                    ToastUtil.showToast(context, "支付取消!");
                    break;
                default:
                    break;
            }
        }
    };


}
