/*
 * Lets the current user give a key for one of their rooms to another user, found by phone number,
 * and buy more keys when the free quota is used up. Choosing a room in the spinner sets buildingId
 * and asks the presenter for key info, which comes back through showKeyFee. Checking the phone
 * calls loadEaseUser; showUser then stores checkedUserName and opens a dialog whose distribute
 * action calls giveKey. When the server reports the free-key limit, onFailure offers a payment
 * picker. pay requests a token, showKeyResult runs wallet, Alipay or WeChat payment, and each
 * outcome is posted to the main-thread handler, where message 1 resumes the key handout.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chatui.messaging.MessageSender;
import com.hyphenate.chatui.ui.ChatContactFragment;
import com.hyphenate.easeui.domain.EaseUser;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.FreeKeyNumberAndKeyFeeByBuildingId;
import com.dalbenix.smartkeyphone.bean.GiveKey;
import com.dalbenix.smartkeyphone.bean.TUserBuilding;
import com.dalbenix.smartkeyphone.bean.WxPayInfoBean;
import com.dalbenix.smartkeyphone.jni.MyConstant;
import com.dalbenix.smartkeyphone.util.AlipayHelper;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.util.WeChatPayHelper;
import com.dalbenix.smartkeyphone.widget.KeyAddCheckDialog;
import com.dalbenix.smartkeyphone.widget.PasswordDialog;
import com.dalbenix.smartkeyphone.widget.PayTypeDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class KeyAddFragment extends MVPBaseFragment implements KeyAddContract.KeyAddView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.spinner)
    Spinner spinner;
    @Bind(R.id.et_user_phone)
    EditText etUserPhone;
    @Bind(R.id.rb_host)
    RadioButton host;
    @Bind(R.id.rb_tenant)
    RadioButton tenant;
    @Bind(R.id.rb_family_member)
    RadioButton familyMember;
    @Bind(R.id.rg_add_type)
    RadioGroup rgAddType;
    @Bind(R.id.btn_distribution)
    Button btnDistribution;
    @Bind(R.id.tv_key_add_help)
    TextView tvKeyAddHelp;
    @Bind(R.id.tv_key_add_count)
    TextView tvKeyAddCount;
    @Bind(R.id.ll_key_have)
    LinearLayout llKeyHave;
    @Bind(R.id.iv_user_check)
    ImageView ivUserCheck;

    /**
     * Spinner position. initView seeds it from the "OpenPosition" argument and each selection
     * updates it, so initBuildingSpinner can restore it with setSelection.
     */
    private int selectedRoomIndex;
    /**
     * Display name of the verified recipient: the user's name, or the phone when the name is
     * empty. showUser sets it. onPhoneTextChanged sets it back to null on every non-empty edit, so
     * distribute verifies again before it calls giveKey.
     */
    private String checkedUserName;
    /**
     * Price from the latest showKeyFee. pay sends it as the amount via String.valueOf and shows it
     * in the wallet dialog.
     */
    private double keyFee;
    /**
     * Stays null until the spinner reports a selection, and distribute refuses to run while it is
     * null.
     */
    private String buildingId;
    private List<TUserBuilding> buildings = null;
    /**
     * 0 means no type has been chosen, and both distribute and onDistributeClick block on it.
     * Otherwise it holds the code set by onAddTypeChanged and is sent to the presenter as a
     * string.
     */
    private int addType = 0;

    /**
     * Bound to the main looper, so payment callbacks, including those from wxPay on a TaskExecutor
     * thread, reach the views on the UI thread. Codes: 0 WeChat missing, 1 paid, 2 failed, 3
     * cancelled.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showToast(context, "您还未安装微信客户端,或当前版本不支持支付!");
                    break;
                case 1:
                    ToastUtil.showSuccess(context,"支付成功!");
                    // After a successful payment, the handout resumes through sendKeyCode. It uses
                    // the current phone text, checkedUserName and addType, plus a trailing "1"
                    // flag that is passed through unchanged.
                    loadingDialog.show("分配中...");
                    String currentUserId1 = UserDataManager.getCurrentUserId();
                    String userPhone = etUserPhone.getText().toString().trim();
                    ((KeyApplyPresenter) presenter).sendKeyCode(currentUserId1,buildingId,checkedUserName,userPhone,String.valueOf(addType),"1");
                    break;
                case 2:
                    ToastUtil.showFailure(context,"支付失败，请重试!");
                    break;
                case 3:
                    ToastUtil.showToast(context,"支付取消!");
                    break;
            }
        }
    };

    public static KeyAddFragment newInstance(Bundle args) {
        KeyAddFragment fragment = new KeyAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds one label per building, using "未知房间" when the nickname is empty. If there are no
     * buildings, no adapter is set and buildingId stays null.
     */
    private void initBuildingSpinner() {
        buildings = UserDataManager.getAllBuildings();
        if (ListUtil.isNotEmpty(buildings)) {
            List<String> rooms = new ArrayList<>(buildings.size());
            for (TUserBuilding building : buildings) {
                String nickname = building.getBuildingNickName();
                if (TextUtils.isEmpty(nickname)) {
                    nickname = "未知房间";
                }
                rooms.add(nickname);
            }

            ArrayAdapter<String> roomAdapter = new ArrayAdapter<>(context, R.layout.list_item_spinner_room, rooms);
            spinner.setAdapter(roomAdapter);
            spinner.setSelection(selectedRoomIndex);
            // Android normally reports the first selection through this listener too, so key info
            // for the restored room loads without a tap.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectedRoomIndex = position;
                    buildingId = buildings.get(position).getBuildingId();
                    ((KeyApplyPresenter) presenter).loadBuildingKeyInfo(buildingId);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_key_add;
    }

    @Override
    public void onSuccess() {

    }

    /**
     * The free-key limit is recognised by a substring of the server message. This dialog is the
     * only path into buying keys.
     */
    @Override
    public void onFailure(String message) {
        loadingDialog.dismiss();
        if (message != null && message.contains("房间钥匙已经超过了限制免费数量")) {
            new AlertDialogBuilder(context)
                    .create()
                    .setTitle("温馨提示")
                    .setMessage("您的云钥匙数量超过了限制哦，如需继续分配需要购买钥匙，是否去购买钥匙?")
                    .setPositiveButton("购买钥匙", this::showPickerDialog)
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            // A null message falls back to a generic failure text, so the toast always has
            // content.
            ToastUtil.showToast(context, message == null ? "分配失败，请稍后再试!" : message);
        }
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Every presenter call in this class casts to KeyApplyPresenter. Any override of
        // newPresenter must return one, or those casts fail.
        return newPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        //点击返回按钮
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        // getArguments() is read without a null check, so the fragment must be built through
        // newInstance with a non-null Bundle.
        selectedRoomIndex = getArguments().getInt("OpenPosition", 0);
        //监听房间分配方式
        rgAddType.setOnCheckedChangeListener(this::onAddTypeChanged);
        //输入手机号改变图标
        RxTextView.textChanges(etUserPhone).subscribe(this::onPhoneTextChanged);
    }

    protected KeyApplyPresenter newPresenter() {
        return new KeyApplyPresenter(context, this);
    }

    @Override
    protected void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The spinner is filled on lazy init, not in initView, so buildingId and key info only
        // appear once this lazy callback runs.
        initBuildingSpinner();
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Request code 1 matches the contact picker started from onClick. Putting the returned
        // phone into the field fires onPhoneTextChanged, which clears checkedUserName.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    String userPhone = data.getString("userPhone");
                    assert userPhone != null;
                    etUserPhone.setText(userPhone);
                    etUserPhone.setSelection(userPhone.length());
                }
                break;
        }
    }

    @Override
    public void showWarning(String message) {
        loadingDialog.dismiss();
        ToastUtil.showToast(context, message == null ? "打开支付页面失败，请重试!" : message);
    }

    @Override
    public void showNotice(String message) {
        loadingDialog.dismiss();
        ActivityHelper.showError(context, message == null ? "抱歉,分配出了点问题!" : message);
    }

    @Override
    public void showToast(String message) {
        loadingDialog.dismiss();
        ToastUtil.showToast(context,message == null ? "暂无该用户信息,请确认号码是否正确!" : message);
    }

    @Override
    public void showUser(EaseUser user) {
        LogUtil2.info("用户信息>>>>>>" + user.toString());
        loadingDialog.dismiss();
        // Example: a user with an empty name and phone 13800000000 is stored as "13800000000".
        checkedUserName = TextUtils.isEmpty(user.getName()) ? user.getPhone() : user.getName();
        new KeyAddCheckDialog(context)
                .create()
                .bindUser(user)
                .setDistributeListener(this::onDistributeClick)
                .show();
    }

    @Override
    public void showKeyFee(FreeKeyNumberAndKeyFeeByBuildingId freeKeyNumberAndKeyFeeByBuildingId) {
        LogUtil2.info("房间钥匙信息>>>>>>>>" + JsonUtil.getInstance().toJson(freeKeyNumberAndKeyFeeByBuildingId));
        // With zero keys left, the count is hidden and the help text shows the fee instead. Either
        // way keyFee is updated, and pay uses it later.
        if (freeKeyNumberAndKeyFeeByBuildingId.getSurpluskeyNum() == 0) {
            llKeyHave.setVisibility(View.GONE);
            tvKeyAddCount.setVisibility(View.GONE);
            tvKeyAddHelp.setVisibility(View.VISIBLE);
            tvKeyAddHelp.setText(String.format(getString(R.string.key_add_help_none), String.valueOf(freeKeyNumberAndKeyFeeByBuildingId.getKeyFee())));
        } else {
            llKeyHave.setVisibility(View.VISIBLE);
            tvKeyAddCount.setVisibility(View.VISIBLE);
            tvKeyAddHelp.setVisibility(View.GONE);
            tvKeyAddCount.setText(String.valueOf(freeKeyNumberAndKeyFeeByBuildingId.getSurpluskeyNum()));
        }
        keyFee = freeKeyNumberAndKeyFeeByBuildingId.getKeyFee();
    }

    @Override
    public void showKeyNumber(String message) {
        LogUtil2.error("获取钥匙信息失败>>>>>>" +message);
    }

    @Override
    public void showGiveKey(GiveKey giveKey) {
        loadingDialog.dismiss();
        // Sends a command message to the recipient's chat id. The screen closes only after that
        // call returns.
        MessageSender.getInstance(1,giveKey.getEaseMobId()).sendCmd("operation_Code_1");
        ToastUtil.showSuccess(context,"钥匙已分配!");
        pop();
    }

    @Override
    public void clearInput() {
        loadingDialog.dismiss();
        ToastUtil.showSuccess(context, "分配钥匙成功!");
    }

    @Override
    public void showHint(String message) {

    }

    @OnClick({R.id.iv_user_check, R.id.btn_distribution})
    public void onClick(View view) {
        // The check icon has two roles. With an empty field it opens the contact picker for result
        // 1; with text in the field it validates the phone and asks the presenter to verify the
        // user.
        switch (view.getId()) {
            case R.id.iv_user_check:
                if (etUserPhone.getText().length() > 0) {
                    String userPhone = etUserPhone.getText().toString().trim();
                    String phone = UserDataManager.getCurrentPhone();
                    // Catches input made only of whitespace: "   " passes the length check with 3
                    // characters but trims to empty.
                    if (userPhone.isEmpty()) {
                        ToastUtil.showToast(context, "请输入手机号!");
                    } else if (!ListUtil.isMobile(userPhone)) {
                        ToastUtil.showToast(context, "请输入正确的手机格式!");
                    } else if (userPhone.equals(phone)) {
                        ToastUtil.showToast(context, "自己不能向自己申请钥匙哦!");
                    } else {
                        loadingDialog.show("校验用户...");
                        ((KeyApplyPresenter) presenter).loadEaseUser(userPhone);
                    }
                } else {
                    startForResult(ChatContactFragment.newInstance(new Bundle()), 1);
                }
                break;
            case R.id.btn_distribution:
                distribute();
                break;
        }
    }

    private void distribute() {
        // Checks run in this order: room, empty phone, phone format, own number, type. An
        // unverified recipient is checked first, which opens the showUser dialog; a verified one
        // gets the key directly.
        String userPhone = etUserPhone.getText().toString().trim();
        String phone = UserDataManager.getCurrentPhone();
        if (buildingId != null) {
            if (userPhone.isEmpty()) {
                ToastUtil.showToast(context, "请输入手机号!");
            } else if (!ListUtil.isMobile(userPhone)) {
                ToastUtil.showToast(context, "请输入正确的手机格式!");
            } else if (userPhone.equals(phone)) {
                ToastUtil.showToast(context, "自己不能向自己申请钥匙哦!");
            } else if (addType == 0) {
                ToastUtil.showToast(context, "请选择类型!");
            } else if (checkedUserName == null) {
                loadingDialog.show("校验用户...");
                ((KeyApplyPresenter) presenter).loadEaseUser(userPhone);
            } else {
                loadingDialog.show("正在分配...");
                String currentUserId = UserDataManager.getCurrentUserId();
                ((KeyApplyPresenter) presenter).giveKey(currentUserId, buildingId, checkedUserName, userPhone, String.valueOf(addType));
            }
        } else {
            ToastUtil.showToast(context, "请选择一个房间!");
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads key info each time the screen becomes visible again, for example after a
        // payment. It is skipped once onDestroyView has set buildings to null.
        if (CommonUtils.isListNotEmpty(buildings)) {
            ((KeyApplyPresenter) presenter).loadBuildingKeyInfo(buildingId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (handler != null) {
            // Drops pending messages, including a delayed message 1, so none of them reach views
            // that unbind has already nulled.
            handler.removeCallbacksAndMessages(null);
        }
        buildings = null;
    }

    void showPickerDialog(View view) {
        // PayTypeDialog calls pay with the chosen type string. The View parameter only exists to
        // match the dialog button's listener signature.
        new PayTypeDialog(context, this::pay).build().show();
    }

    /**
     * Reached from the verification dialog after showUser has set checkedUserName. The checks
     * here are that some room exists and that a type is chosen.
     */
    void onDistributeClick(View view){
        String userPhone = etUserPhone.getText().toString().trim();
        // buildingId is not checked again here; it is whatever room the spinner last selected.
        if (ListUtil.isEmpty(buildings)) {
            ActivityHelper.showError(context, "对不起，您还没有房间!");
        } else if (addType == 0) {
            ToastUtil.showToast(context, "请选择类型!");
        } else {
            loadingDialog.show("正在分配...");
            String currentUserId = UserDataManager.getCurrentUserId();
            ((KeyApplyPresenter) presenter).giveKey(currentUserId, buildingId, checkedUserName, userPhone, String.valueOf(addType));
        }
    }

    /**
     * Host maps to 1, tenant to 2 and family member to 3. Any other id, including -1 when the
     * group is cleared, maps to 4.
     */
    void onAddTypeChanged(RadioGroup group, int checkedId) {
        if (checkedId == host.getId()) {
            addType = 1;
        } else if (checkedId == tenant.getId()) {
            addType = 2;
        } else if (checkedId == familyMember.getId()) {
            addType = 3;
        } else {
            addType = 4;
        }
    }

    void onBackClick(View view){
        pop();
    }

    void onPhoneTextChanged(CharSequence charSequence)throws Exception{
        // Typing changes the icon to the check button and forces a new verification. Clearing the
        // field only restores the contact-list icon and leaves checkedUserName as it was.
        if (charSequence != null) {
            if (charSequence.length() > 0) {
                ivUserCheck.setImageResource(R.drawable.btn_key_add_user_check);
                checkedUserName = null;
            } else {
                ivUserCheck.setImageResource(R.drawable.btn_key_add_contact_list);
            }
        }
    }

    void pay(String payType){
        String currentUserId = UserDataManager.getCurrentUserId();
        String content = "购买钥匙支付: "+keyFee+"元";
        // A payment type not listed here does nothing. Only the wallet asks for a password first;
        // Alipay and WeChat request a token straight away with a null password.
        switch (payType) {
            case "appWalletPay":
                PasswordDialog passwordDialog = new PasswordDialog(context);
                // Shows two decimals even though the request sends String.valueOf(keyFee): a fee
                // of 5 is shown as "¥5.00" but sent as "5.0".
                DecimalFormat df = new DecimalFormat("######0.00");
                passwordDialog.create()
                        .setCanceledOnTouchOutside(false)
                        .setTitle("购买云钥匙")
                        .setMessage(String.format("¥%1$s", df.format(keyFee)))
                        .setPayListener(payPassword -> payWithWallet(passwordDialog, content, currentUserId, payPassword))
                        .show();
                break;
            case "appAlipay":
                loadingDialog.show("正在支付...");
                ((KeyApplyPresenter) presenter).requestKeyToken("appAlipay",String.valueOf(keyFee),"钥匙支付",content,currentUserId,"2",buildingId,null);
                break;
            case "appTecentPay":
                loadingDialog.show("正在支付...");
                ((KeyApplyPresenter) presenter).requestKeyToken("appTecentPay",String.valueOf(keyFee),"钥匙支付",content,currentUserId,"2",buildingId,null);
                break;
        }
    }

    void wxPay(String payInfo){
        // Runs on a TaskExecutor thread, which is why every outcome goes through handler messages
        // instead of touching views here.
        IWXAPI api = WXAPIFactory.createWXAPI(context, MyConstant.getWxAppId(context),true);
        api.registerApp(MyConstant.getWxAppId(context));
        if (!api.isWXAppInstalled()){
            handler.sendEmptyMessage(0);
        } else {
            try {
                // The server data is parsed as JSON into the pay request. A null result does
                // nothing, and any exception, parse errors included, is reported as message 2.
                WxPayInfoBean payInfoBean = JsonUtil.getInstance().fromJson(payInfo, WxPayInfoBean.class);
                if (payInfoBean != null) {
                    PayReq request = new PayReq();

                    WeChatPayHelper.getInstance().setup(context, payInfoBean, request, api);

                    WeChatPayHelper.getInstance().pay(new WeChatPayHelper.PayListener() {
                        @Override
                        public void onSuccess() {
                            // Message 1 is posted 3000 ms later. It then resumes the handout,
                            // unless onDestroyView has removed it first.
                            handler.sendEmptyMessageDelayed(1, 3000);
                        }

                        @Override
                        public void onCancel() {
                            handler.sendEmptyMessage(3);
                        }

                        @Override
                        public void onError(int errCode) {
                            handler.sendEmptyMessage(2);
                        }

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
                handler.sendEmptyMessage(2);
            }
        }
    }

    void payWithWallet(PasswordDialog passwordDialog, String content, String currentUserId, String payPassword){
        // An empty password leaves the dialog open and sends nothing.
        if (!payPassword.isEmpty()) {
            passwordDialog.dismiss();
            loadingDialog.show("正在支付...");
            ((KeyApplyPresenter) presenter).requestKeyToken("appWalletPay",String.valueOf(keyFee),"钥匙支付",content,currentUserId,"2",buildingId,payPassword);
        }
    }
    @Override
    public void showKeyResult(String data,String payType) {
        loadingDialog.dismiss();
        LogUtil2.info("data>>>>>>>"+data);
        // The wallet needs no client-side payment step, so message 1 follows after 1000 ms. Alipay
        // receives the server data and the handler, and WeChat parsing is moved off the main
        // thread.
        switch (payType) {
            case "appWalletPay":
                handler.sendEmptyMessageDelayed(1, 1000);
                break;
            case "appAlipay":
                new AlipayHelper(context, data, new AlipayHelper.AlipayCallback() {
                    @Override
                    public void onSuccess() {
                        handler.sendEmptyMessageDelayed(1, 3000);
                    }

                    @Override
                    public void onPending() {

                    }

                    @Override
                    public void onCancel() {
                        handler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onError(int errCode) {
                        handler.sendEmptyMessage(2);
                    }
                }).pay(handler);
                break;
            case "appTecentPay":
                TaskExecutor.getInstance().execute(() -> wxPay(data));
                break;
        }
    }
}
